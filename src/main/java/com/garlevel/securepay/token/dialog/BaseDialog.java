package com.garlevel.securepay.token.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * An SDK dialog over an activity: its view comes from createView() and its theme from
 * getThemeStyle(). It can't be cancelled: one of its own buttons closes it.
 */
public abstract class BaseDialog {

    protected static final int THEME_STYLE = android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar;

    /** The activity the dialog is over. */
    protected final Activity context;

    private Dialog dialog;

    public BaseDialog(Context context) {
        this.context = (Activity) context;
    }

    protected abstract View createView();

    protected abstract int getThemeStyle();

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context, getThemeStyle());
            dialog.setContentView(createView());
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
