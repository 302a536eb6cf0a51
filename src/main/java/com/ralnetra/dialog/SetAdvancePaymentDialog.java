/*
 * Asks for an amount as text and passes it to a listener set through setListener. Layout and click
 * wiring happen in the constructor rather than in onCreate, so setListener may be called at any
 * time before the confirm tap.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralnetra.R;

/**
 * 设置预收款金额dialog
 */
public class SetAdvancePaymentDialog extends Dialog {

    private final static String TAG = "SetAdvancePaymentDialog";
    private Context context;
    private EditText editText;
    private IOnSetAdvancePaymentListener listener;

    public SetAdvancePaymentDialog(Context context) {
        this(context, R.style.Translucent_NoTitle);
    }

    public SetAdvancePaymentDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // The content must be set before init(), since init() looks up its views by id.
        setContentView(R.layout.dialog_set_advance_payment);
        init();
    }

    public void setListener(IOnSetAdvancePaymentListener listener) {
        this.listener = listener;
    }

    private void init() {
        editText = (EditText) findViewById(R.id.dcs_et);

        findViewById(R.id.dcs_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dcs_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is passed on as raw text with no numeric parsing. Only emptiness is
                // checked, so the receiver must validate the format.
                String amount = editText.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(getContext(),"请输入金额",Toast.LENGTH_LONG).show();
                    return;
                }
                // Without a listener, confirm only closes the dialog.
                if (listener != null) {
                    listener.onSure(amount);
                }
                dismiss();
            }
        });
    }

    public interface IOnSetAdvancePaymentListener {
        void onSure(String amount);
    }
}
