/*
 * Records acceptance of the first-run privacy prompt by storing false under "isFstIn" in the
 * private preferences file of that name, then dismisses the dialog.
 */
package com.garlevel.securepay.token.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class AgreeClickListener implements View.OnClickListener{

    final FirstInDialog dialog;

    AgreeClickListener(FirstInDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        // 同意隐私保护
        SharedPreferences mSharedPreferences = dialog.context.getSharedPreferences("isFstIn", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is saved before the dialog closes.
        mSharedPreferences.edit().putBoolean("isFstIn", false).commit();
        dialog.dismiss();
    }
}
