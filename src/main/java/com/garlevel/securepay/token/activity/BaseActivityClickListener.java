/*
 * Click handler that resets the validation state of the BaseActivity it was created with, on every
 * click.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

class BaseActivityClickListener implements View.OnClickListener{

    final BaseActivity activity;
    
    BaseActivityClickListener(BaseActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.resetValidationState();
    }
}
