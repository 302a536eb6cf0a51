/*
 * Shows a fixed layout with a single confirm button and reports the press to an optional listener
 * before closing. Layout and window setup wait until onCreate, so the views only exist once the
 * dialog is first shown.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.ralnetra.R;
import com.ralnetra.utils.DialogUtil;

public class MustPermissionDialog extends Dialog {

    private static final String TAG = "CurrencyDialog";
    private Context mContext;
    private IOnCurrencyClickListener listener;

    public MustPermissionDialog(Context context,IOnCurrencyClickListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_must_permission);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps are ignored, so the confirm button is the only on-screen way to close it;
        // the back key keeps the default Dialog behaviour.
        setCanceledOnTouchOutside(false);
        initDialog();
    }

    private void initDialog() {
        DialogUtil.adjustDialogLayout(this, true, false);
        findViewById(R.id.dcs_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the dialog still dismisses.
                if (listener!=null){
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
