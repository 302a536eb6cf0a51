/*
 * Shows the result of a wallet top-up or withdrawal: the amount string from EXTRA_BALANCE with the
 * money symbol, and, when the int extra "type" is 1, withdraw-pending text with the payment button
 * hidden. The done button just finishes; the payment button closes every activity except the main
 * one, then posts an EventMessage whose code depends on the rider type.
 */
package com.ralnetra.view.activity.wallet;

import android.content.Intent;
import android.view.View;

import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.model.bean.EventMessage;
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletRechargeSuccessBinding;

import org.greenrobot.eventbus.EventBus;

public class WalletRechargeSuccessActivity extends BaseActivity<ActivityWalletRechargeSuccessBinding> {

    /**
     * Key under which both callers pass the amount; it carries the text the user typed, not a
     * balance read from the server.
     */
    public final static String EXTRA_BALANCE = "EXTRA_BALANCE";
    private String balance;
    @Override
    public void initData() {
        Intent intent = getIntent();
        balance = intent.getStringExtra(EXTRA_BALANCE);
        type = intent.getIntExtra("type",0);
        if(type==1){
            getMBinding().awrsTvTitle.setText("提现处理中\n预计24小时内到账");
            getMBinding().awbFlPayment.setVisibility(View.GONE);
        }
        getMBinding().awrTvMoney.setText(balance);
        getMBinding().awrTvSymbol.setText(CommonUtils.getMoneySymbol());
        getMBinding().awbTvSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getMBinding().awbFlPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rider type 0 posts 202 and any other value posts 204; in both cases the stack is
                // first cleared down to the main activity.
                if(PersistentInMemory.getInstance().getPersonalInfoBean().getRiderType() == 0){
                    AppManager.INSTANCE.finishAllActivityEMain();
                    EventBus.getDefault().post(new EventMessage(202));
                }else {
                    AppManager.INSTANCE.finishAllActivityEMain();
                    EventBus.getDefault().post(new EventMessage(204));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_recharge_success;
    }

    /**
     * Stays 0 when the extra is absent, as on the top-up success path.
     */
    private int type = 0;

}
