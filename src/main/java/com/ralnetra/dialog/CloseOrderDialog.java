/*
 * Asks for a reason before closing an order. Confirm with an empty field shows a toast and keeps
 * the dialog open. Otherwise it passes the text to the listener and dismisses, and cancel only
 * dismisses. The layout is inflated in onCreate over a transparent window background.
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
import android.widget.Toast;

import com.ralnetra.R;
import com.ralnetra.utils.DialogUtil;

public class CloseOrderDialog extends Dialog {
    private static final String TAG = "CurrencyDialog";

    private Context mContext;

    public CloseOrderDialog(Context context, IOnCurrencyClickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    private IOnCurrencyClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_close_order);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initDialog();
    }

    private void initDialog() {
        DialogUtil.adjustDialogLayout(this, true, false);

        // The local is captured by the confirm handler below, which reads it at click time.
        EditText etSs = findViewById(R.id.dc_et_ss);

        findViewById(R.id.dcs_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dcs_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etSs.getText().toString();
                // isEmpty only checks length, so a reason made only of spaces is accepted and
                // passed on.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getContext(), "请输入关闭订单原因", Toast.LENGTH_LONG).show();
                    return;
                }

                if (listener != null) {
                    // Called before dismiss, so the listener runs while the dialog is still
                    // showing.
                    listener.onSure(text);
                }

                dismiss();
            }
        });
    }

    public interface IOnCurrencyClickListener {
        void onSure(String content);
    }

}
