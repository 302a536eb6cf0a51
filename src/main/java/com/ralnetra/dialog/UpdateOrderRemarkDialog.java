/*
 * Collects required remark text with an optional custom title and hint and passes it to a listener
 * on confirm. initDialog, run from onCreate, applies title and hint only when they are non-empty
 * and otherwise leaves the layout defaults. An empty entry on confirm keeps the dialog open and
 * shows a toast. The toast text is the hint, or a fixed remark prompt when no hint was given.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnetra.R;
import com.ralnetra.utils.DialogUtil;

public class UpdateOrderRemarkDialog extends Dialog {

    private static final String TAG = "CurrencyDialog";
    private Context mContext;
    private IOnCurrencyClickListener listener;
    private String title;
    private String hint;

    /**
     * With this constructor, title and hint stay null, so the layout defaults and the fixed prompt
     * apply.
     */
    public UpdateOrderRemarkDialog(Context context, IOnCurrencyClickListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    public UpdateOrderRemarkDialog(Context context, String title, String hint, IOnCurrencyClickListener listener) {
        super(context);
        mContext = context;
        this.title = title;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_order_remark);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initDialog();
    }

    private void initDialog() {
        DialogUtil.adjustDialogLayout(this, true, false);
        TextView tvTitle = findViewById(R.id.dc_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Final so the confirm handler can read the text when clicked.
        final EditText etSs = findViewById(R.id.dc_et_ss);
        if (!TextUtils.isEmpty(hint)) {
            etSs.setHint(hint);
        }

        findViewById(R.id.dcs_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dcs_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ss = etSs.getText().toString();
                // Only a fully empty string is rejected. Whitespace passes and reaches the
                // listener unchanged.
                if (TextUtils.isEmpty(ss)) {
                    String str = hint;
                    if (TextUtils.isEmpty(str)) {
                        str = "请输入备注";
                    }
                    Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
                    return;
                }
                if (listener != null) {
                    listener.onSure(ss);
                }
                // Closes after a non-empty entry even when the listener is null, and the text is
                // discarded.
                dismiss();
            }
        });
    }

    public interface IOnCurrencyClickListener {
        void onSure(String ss);
    }
}
