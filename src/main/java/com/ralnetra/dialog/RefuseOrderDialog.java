/*
 * Collects a required free-text reason and hands it to a listener on confirm. onCreate inflates
 * the layout and wires both buttons. Cancel just closes. Confirm reads the edit text and passes it
 * on only when it is non-empty. The listener receives the raw, untrimmed text, so a string of
 * spaces passes the check.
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

public class RefuseOrderDialog extends Dialog {

    private static final String TAG = "CurrencyDialog";
    private Context mContext;
    private IOnCurrencyClickListener listener;

    public RefuseOrderDialog(Context context,IOnCurrencyClickListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refuse_order);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initDialog();
    }

    private void initDialog() {
        DialogUtil.adjustDialogLayout(this, true, false);
        // Declared final so the confirm click handler can read it later.
        final EditText etSs = findViewById(R.id.dc_et_ss);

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
                // Empty input keeps the dialog open with a long toast, and the listener is not
                // called.
                if (TextUtils.isEmpty(ss)){
                    String str = "请输入关闭订单原因";
                    Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
                    return;
                }
                // With a null listener, a non-empty entry still closes the dialog and the text is
                // discarded.
                if (listener != null){
                    listener.onSure(ss);
                }
                dismiss();
            }
        });
    }

    public interface IOnCurrencyClickListener {
        void onSure(String ss);
    }
}
