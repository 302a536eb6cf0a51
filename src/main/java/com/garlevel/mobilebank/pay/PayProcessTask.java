package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.garlevel.securepay.token.task.JsonTask;

import org.json.JSONObject;

/**
 * 支付处理: asks the gateway how this order is paid at its bank. The reply's pay_url, pay_params and
 * result_type ("3" bank app/SDK, "1" SDK or app-less, "0" bank web page) go to the channel. A
 * failed request goes back to the merchant.
 */
class PayProcessTask extends JsonTask {

	static final String TRANSCODE = "ebankPayProcess";

	private final AbstractPayChannel channel;
	private final int msgResId;
	private JSONObject request;

	PayProcessTask(AbstractPayChannel channel, Context context, int msgResId) {
		super(context);
		this.channel = channel;
		this.msgResId = msgResId;
		mReturnMerchant = true;
	}

	@Override
	protected void onPreExecute() {
		if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
			mProgress = ProgressDialog.show(mContext, "", mContext.getString(msgResId));
		}
	}

	@Override
	protected String getTranscode(JSONObject request) {
		return TRANSCODE;
	}

	@Override
	protected JSONObject doInBackground(JSONObject... params) {
		request = params[0];
		return super.doInBackground(params);
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject payParams = result.optJSONObject("pay_params");
		channel.onPayResult(request, result.optString("pay_url"), payParams == null ? new JSONObject() : payParams,
				result.optString("result_type"));
	}
}
