/*
 * Confirm dialog with a title and a message. Confirm hands the listener the caller's code together
 * with the label shown on the confirm button, so one listener can tell several dialogs apart by
 * code. Cancel only dismisses. The texts are applied in onCreate, so they must be given to the
 * constructor.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnetra.R;
import com.ralnetra.utils.DialogUtil;

public class CommonDialog extends Dialog {
    private static final String TAG = "CurrencyDialog";

    private Context mContext;

    private String title;
    private String content;
    private String sureText;
    /**
     * Opaque to this dialog. It is only echoed back unchanged in onSure.
     */
    private int code;

    public CommonDialog(Context context, int code, String title, String content, String sureText, IOnCurrencyClickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.sureText = sureText;
        this.code = code;
    }

    private IOnCurrencyClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initDialog();
    }

    private void initDialog() {
        DialogUtil.adjustDialogLayout(this, true, false);
        ((TextView)findViewById(R.id.dc_title)).setText(title);
        ((TextView)findViewById(R.id.dc_tv_content)).setText(content);
        TextView tvSure = findViewById(R.id.dcs_tv_sure);
        // A null or empty sureText keeps the label from dialog_common, and that default label is
        // then what onSure receives.
        if(!TextUtils.isEmpty(sureText)) {
            tvSure.setText(sureText);
        }

        findViewById(R.id.dcs_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the button's text at click time, so the listener gets whichever label
                    // is showing, custom or default.
                    listener.onSure(code,tvSure.getText().toString());
                }
                dismiss();
            }
        });
    }

    public interface IOnCurrencyClickListener {
        void onSure(int code,String sureStr);
    }
}
