package com.garlevel.mobilebank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.mobilebank.activity.MobileBankActivity;
import com.garlevel.mobilebank.config.MobileBankConfig;
import com.garlevel.securepay.token.task.JsonTask;

import org.json.JSONObject;

/**
 * 支付初始化: sends the order's token to the gateway; the reply describes the order and its bank,
 * and the payment goes on in MobileBankActivity. A failed init goes back to the merchant.
 */
class PayInitTask extends JsonTask {

    static final String TRANSCODE = "ebankPayInit";

    private final int msgResId;
    private final Context starter;
    private String token;

    /**
     * @param starter the merchant's context: starts the payment screen, and shows the progress
     *                when it is an Activity
     */
    PayInitTask(MobileBankEntry entry, Context context, int msgResId, Context starter) {
        super(context);
        this.msgResId = msgResId;
        this.starter = starter;
        mReturnMerchant = true;
    }

    @Override
    protected void onPreExecute() {
        if (starter instanceof Activity && !((Activity) starter).isFinishing()) {
            mProgress = ProgressDialog.show(starter, "", starter.getString(msgResId));
        }
    }

    @Override
    protected String getTranscode(JSONObject request) {
        return TRANSCODE;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        token = params[0].optString("token");
        return super.doInBackground(params);
    }

    @Override
    public void onSuccess(JSONObject result) {
        MobileBankConfig.saveOrder(result, token);
        IPRouterHelper.getInstance().setOidPartner(MobileBankConfig.getOidPartner());
        Intent intent = new Intent(starter, MobileBankActivity.class);
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }
}
