package com.garlevel.base;

import org.json.JSONObject;

/**
 * 支付结果回调: the merchant app gets the result JSON (ret_code, ret_msg, ...) here.
 */
public interface OnResultListener {

    void onResult(JSONObject result);
}
