package com.garlevel.securepay.token.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garlevel.base.http.HttpRequest;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.LogUtil;
import com.garlevel.base.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One gateway call in the background: the request goes through HttpRequest (signed, encrypted),
 * the reply comes back on the main thread to onSuccess (ret_code "0000") or onFail.
 */
public abstract class JsonTask extends AsyncTask<JSONObject, Void, JSONObject> {

    public static final String RET_CODE_SUCCESS = "0000";

    protected final Context mContext;
    /** When set, a failure ends the payment: it goes straight back to the merchant. */
    protected boolean mReturnMerchant;
    /** Dismissed when the reply arrives. */
    protected ProgressDialog mProgress;

    public JsonTask(Context context) {
        mContext = context;
    }

    /** The gateway transcode (the last part of the URL); by default the request's "transcode". */
    protected String getTranscode(JSONObject request) {
        return request.optString("transcode");
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        JSONObject request = params.length > 0 && params[0] != null ? params[0] : new JSONObject();
        return HttpRequest.request(mContext, request, getTranscode(request), request.optString("token"), true);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (mProgress != null && mProgress.isShowing()) {
            try {
                mProgress.dismiss();
            } catch (IllegalArgumentException e) { // its window is already gone
                LogUtil.loge("JsonTask", e.getMessage());
            }
        }
        if (result == null) {
            result = new JSONObject();
            try {
                result.put("ret_code", ReturnInfo.CODE1007.retCode);
                result.put("ret_msg", ReturnInfo.CODE1007.retMsg);
            } catch (JSONException e) {
                LogUtil.loge("JsonTask", e.getMessage());
            }
        }
        if (RET_CODE_SUCCESS.equals(result.optString("ret_code"))) {
            onSuccess(result);
        } else {
            onFail(result);
        }
    }

    public void onSuccess(JSONObject result) {
    }

    /** Ends the payment with the error, or shows its message and leaves the rest to the screen. */
    public void onFail(JSONObject result) {
        if (mReturnMerchant) {
            BaseUtil.returnMerchant(result);
        } else {
            ToastUtil.showToast(mContext, result.optString("ret_msg"), Toast.LENGTH_SHORT);
        }
    }
}
