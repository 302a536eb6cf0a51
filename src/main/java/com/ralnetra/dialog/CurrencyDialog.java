/*
 * Confirm dialog that shows one message rendered from HTML. Confirm calls the listener with no
 * arguments and dismisses, and cancel only dismisses. The layout is inflated in onCreate over a
 * transparent window background.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ralnetra.R;
import com.ralnetra.utils.DialogUtil;

public class CurrencyDialog extends Dialog {
    private static final String TAG = "CurrencyDialog";

    private Context mContext;

    /**
     * Holds the constructor's content argument. It is shown in the dc_title view.
     */
    private String title;

    public CurrencyDialog(Context context, String content, IOnCurrencyClickListener listener) {
        super(context);
        this.mContext = context;
        this.title = content;
        this.listener = listener;
    }

    private IOnCurrencyClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currency);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initDialog();
    }

    /**
     * The message goes through Html.fromHtml, so markup in the content is rendered rather than
     * shown as literal text.
     */
    private void initDialog() {
        DialogUtil.adjustDialogLayout(this, true, false);
        ((TextView)findViewById(R.id.dc_title)).setText(Html.fromHtml(title));

        findViewById(R.id.dcs_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dcs_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is called before dismiss and gets no data, so the caller must
                    // already hold whatever the confirmation applies to.
                    listener.onSure();
                }
                dismiss();
            }
        });
    }

    public interface IOnCurrencyClickListener {
        void onSure();
    }
}
