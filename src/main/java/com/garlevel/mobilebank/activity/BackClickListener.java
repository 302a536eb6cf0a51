package com.garlevel.mobilebank.activity;

import android.view.View;

import com.garlevel.base.util.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The title bar's back arrow: like the back key, the payment ends and the order is queried.
 */
class BackClickListener implements View.OnClickListener {

	final MobileBankActivity activity;

	BackClickListener(MobileBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			BaseUtil.returnMerchant(new JSONObject("{'ret_code':'LE0002','ret_msg':'交易在WAP中处理完成'}"), true, activity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
