package com.garlevel.mobilebank.pay;

import com.ccb.ifpaysdk.listener.CcbPayResultListener;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.activity.PayReturnActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CCB SDK's answer: a result is read like the CCB app's return (SUCCESS=Y), a failure is a
 * failed payment; either way the order is then queried.
 */
class CcbPayReturnListener implements CcbPayResultListener {

	final CcbPayChannel channel;

	CcbPayReturnListener(CcbPayChannel channel) {
		this.channel = channel;
	}

	@Override
	public void onSuccess(Map<String, String> result) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : result.entrySet()) {
			sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		PayReturnActivity.ccbResult = sb.toString();
		channel.payLaunched = true;
		BaseUtil.returnMerchant(channel.getPayResult(), true, channel.context);
	}

	@Override
	public void onFailed(String msg) {
		JSONObject result = new JSONObject();
		try {
			result.put("ret_code", "LE1001");
			result.put("ret_msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BaseUtil.returnMerchant(result, true, channel.context);
	}
}
