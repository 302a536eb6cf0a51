/*
 * Success page after card binding: one button simply closes it, and the other opens the recharge
 * page and closes this one so that going back skips it.
 */
package com.ralnetra.view.activity.wallet;

import android.content.Intent;
import android.view.View;

import com.ralnetra.R;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletBindingCardSuccessBinding;

/**
 * 绑定银行卡信息成功页面
 * */
public class WalletBindingCardSuccessActivity extends BaseActivity<ActivityWalletBindingCardSuccessBinding> {

    @Override
    public void initData() {
        getMBinding().awbTvSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Since the binding form finished itself before opening this page, closing returns
                // to the screen below it.
                finish();
            }
        });
        getMBinding().awbFlRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletBindingCardSuccessActivity.this, WalletRechargeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_binding_card_success;
    }
}
