/*
 * Shows the mobile bank payment screen and keeps one pay channel for the bank code in
 * MobileBankConfig. onCreate builds the channel and starts its request. Each later onResume asks
 * the channel for a result and returns it to the merchant. The back key ends the payment with
 * LE0002. A title back view, if the channel's layout has one, gets a BackClickListener.
 */
package com.garlevel.mobilebank.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.config.MobileBankConfig;
import com.garlevel.mobilebank.pay.PayChannel;
import com.garlevel.mobilebank.pay.PayChannelFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileBankActivity extends Activity {

	/**
	 * Set at most once by initPayChannel and read on every resume; it stays null when the factory
	 * had no channel for the bank.
	 */
	private PayChannel payChannel;

	/**
	 * Builds the channel only when none exists yet, then starts the payment request on it. When the
	 * bank has no channel, no request starts: the payment ends with LE1022 (该银行渠道暂不支持).
	 */
	private void initPayChannel() {
		PayChannel channel = payChannel;
		if (channel == null) {
			channel = PayChannelFactory.createPayChannel(this, MobileBankConfig.getBankCode());
			payChannel = channel;
		}
		if (channel == null) { // no channel for this bank: the payment ends
			try {
				BaseUtil.returnMerchant(new JSONObject("{'ret_code':'LE1022','ret_msg':'该银行渠道暂不支持！'}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return;
		}
		channel.startPay();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKActivityManager.getInstance().addActivity(this);
		initPayChannel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key counts. Returning true consumes it, so the
        // default finish is skipped and the merchant return is the only effect.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // 回到商户APP
            try {
				BaseUtil.returnMerchant(new JSONObject("{'ret_code':'LE0002','ret_msg':'交易在WAP中处理完成'}"), true , this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
           return true;
        }

        return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The content view here is the one the channel set in its constructor, so the id may be
		// absent; without the null check the listener call would throw.
		View backView = findViewById(R.id.mb_iv_title_back);
		if(backView!=null){
			backView.setOnClickListener(new BackClickListener(this));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first resume right after onCreate as well. The channels shown return null
		// from getPayResult until their payLaunched flag is set, so that first pass returns
		// nothing and the payment page stays open.
		if(payChannel!=null){
			JSONObject getPayResultJo = payChannel.getPayResult();
			if(getPayResultJo!=null){
				BaseUtil.returnMerchant(getPayResultJo, true , this);			
			}
		}
	}
}
