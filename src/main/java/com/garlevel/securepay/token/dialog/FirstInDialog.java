/*
 * Shows the first-run privacy prompt. createView inflates dialog_fst_in, keeps its three text
 * views and wires them to listeners in this package: tapping the message opens the privacy page,
 * agree records acceptance and dismisses, and disagree closes everything and reports a return
 * code. The listeners hold the dialog and reach its context through it.
 */
package com.garlevel.securepay.token.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garlevel.securepay.token.R;

public class FirstInDialog extends BaseDialog {

    private TextView agreeView;
    private TextView disagreeView;
    private TextView msgView;

    public FirstInDialog(Context context) {
        super(context);
    }

    private void bindClickListeners() {
        msgView.setOnClickListener(new PrivacyLinkClickListener(this));
        agreeView.setOnClickListener(new AgreeClickListener(this));
        disagreeView.setOnClickListener(new DisagreeClickListener(this));
    }

    @Override
    protected View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_fst_in, null);
        agreeView = (TextView) view.findViewById(R.id.tv_agree);
        disagreeView = (TextView) view.findViewById(R.id.tv_disagree);
        msgView = (TextView) view.findViewById(R.id.tv_msg);
        // Must follow the findViewById calls, since binding dereferences the three fields and
        // would fail while they are null.
        bindClickListeners();
        return view;
    }

    @Override
    protected int getThemeStyle() {
        return THEME_STYLE;
    }
}
