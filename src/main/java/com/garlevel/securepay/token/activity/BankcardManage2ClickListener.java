/*
 * Click handler for BankcardManageActivity2 that hides the card number field's keyboard and, only
 * when a card number is pending, submits that card for unbinding.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.UiUtil;

class BankcardManage2ClickListener implements View.OnClickListener{

    final BankcardManageActivity2 activity;
    
    BankcardManage2ClickListener(BankcardManageActivity2 act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        UiUtil.hideKeyboard(activity.cardNoInput);
        if (activity.cardState.pendingCardNo != null)
            activity.submitUnbind(activity.cardState.pendingCardNo);
    }
}
