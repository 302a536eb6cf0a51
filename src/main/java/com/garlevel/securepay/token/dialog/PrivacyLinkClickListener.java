/*
 * When the prompt's message is tapped, opens ProtocolActivity from the dialog's context, passing
 * the privacy agreement's title and page address as the agreement_title and agreement_url extras.
 */
package com.garlevel.securepay.token.dialog;

import android.content.Intent;
import android.view.View;

import com.garlevel.securepay.token.activity.ProtocolActivity;

class PrivacyLinkClickListener implements View.OnClickListener{

    final FirstInDialog dialog;
    
    PrivacyLinkClickListener(FirstInDialog firstInDialog) {
        dialog = firstInDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(dialog.context, ProtocolActivity.class);
        intent.putExtra("agreement_title", "隐私保护协议");
        intent.putExtra("agreement_url", "https://static.paysdk.example/privacy.html");
        dialog.context.startActivity(intent);
    }
}
