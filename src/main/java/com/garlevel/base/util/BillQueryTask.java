package com.garlevel.base.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.garlevel.mobilebank.config.MobileBankConfig;
import com.garlevel.securepay.token.task.JsonTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单查询: asks the gateway for the order's state and hands its answer to the merchant, which ends
 * the payment (listener, SDK activities finished, state cleared). The gateway's answer, not the
 * bank page's, is the result.
 */
class BillQueryTask extends JsonTask {

    /**
     * @param message text for the progress dialog, "" to keep its own
     * @param progress shown by the caller, dismissed here
     */
    BillQueryTask(Context context, String message, Context dialogContext, ProgressDialog progress) {
        super(context);
        mReturnMerchant = true;
        mProgress = progress;
        if (progress != null && !TextUtils.isEmpty(message)) {
            progress.setMessage(message);
        }
    }

    @Override
    protected String getTranscode(JSONObject request) {
        return BaseUtil.BILL_QUERY;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        JSONObject request = new JSONObject();
        try {
            request.put("oid_partner", MobileBankConfig.getOidPartner());
            request.put("user_id", MobileBankConfig.getUserId());
            request.put("token", MobileBankConfig.getSessionToken().getToken());
            request.put("no_order", MobileBankConfig.getNoOrder());
        } catch (JSONException e) {
            LogUtil.loge("BillQueryTask", e.getMessage());
        }
        return super.doInBackground(request);
    }

    @Override
    public void onSuccess(JSONObject result) {
        BaseUtil.returnMerchant(result);
    }
}
