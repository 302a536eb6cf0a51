/*
 * Click handler for the title back view on the Bank of China POST page. It ends the payment with
 * LE1006, the user-cancelled code, through the channel's context.
 */
package com.garlevel.mobilebank.pay;

import android.view.View;

import com.garlevel.base.util.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中行点击返回
 * 
 */
class BocCancelClickListener implements View.OnClickListener {

	/**
	 * Held only to reach the channel's context when clicked.
	 */
	final BocPayChannel channel;

	BocCancelClickListener(BocPayChannel channel) {
		this.channel = channel;

	}

	@Override
	public void onClick(View v) {
		JSONObject result;
		try {
			result = new JSONObject("{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}");
			BaseUtil.returnMerchant(result, true, this.channel.context);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
