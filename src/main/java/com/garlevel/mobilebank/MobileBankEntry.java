/*
 * Starts a bank-app payment. launchPay resets shared state and records the merchant listener and
 * environment type in GlobalInfo. It then checks the context, the source and the phone-state
 * permission, captures a RiskItem and hands the source to initPayment. initPayment checks the
 * URL's scheme, rewrites the URL for the chosen environment, registers it with IPRouterManager and
 * MobileBankConfig, extracts the token and runs PayInitTask. Every failure goes through
 * returnErrorResult, which reports ret_code and ret_msg through BaseUtil.returnMerchant to the
 * listener set in launchPay.
 */
package com.garlevel.mobilebank;

import android.content.Context;
import android.text.TextUtils;

import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.iprouter.IPRouterManager;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.ContextUtil;
import com.garlevel.mobilebank.config.MobileBankConfig;
import com.garlevel.mobilebank.util.ParamValidator;
import com.garlevel.mobilebank.util.SchemeValidator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry.
 */

public class MobileBankEntry {

    /**
     * 功能:初始话支付参数.
     * @param url 商户订单数据
     * @param context 上下文
     */
    private void initPayment(String url, Context context) {
        // A URL that SchemeValidator rejects ends the flow with CODE1004 before anything is
        // registered.
        if (!SchemeValidator.isValid(url)) {
            String pRetMsg = ReturnInfo.CODE1004.retMsg;
            returnErrorResult(ReturnInfo.CODE1004.retCode, pRetMsg);
            return;
        }
        // payload转换参数
        String pScheme = url.replace("bankpay://bank-online.example", GlobalInfo.getType() == 1 ? "ebankpay://pay.example/v1" : "ebankpay://test.example/api/v1");
        String pToken = null;
        // The router and the saved URL both use the rewritten URL and are set before the init task
        // starts.
        IPRouterManager.getInstance(context).initIPRouter(pScheme);
        MobileBankConfig.saveUrl(pScheme);
        // 提取商户订单信息
        int pTokenIndex = pScheme.indexOf("?token=");
        // The token is the text after ?token=, which is 7 characters long, so ...?token=abc gives
        // abc.
        pToken = pScheme.substring(pTokenIndex + 7);
        // 调用支付初始化
        JSONObject pParam = new JSONObject();
        try {
            pParam.put("token", pToken);
        } catch (JSONException pException) {
            pException.printStackTrace();
        }
        PayInitTask pPayInitTask = new PayInitTask(this, context, R.string.ll_pay_init, context);
        pPayInitTask.execute(new JSONObject[] { pParam });
    }

    /**
     * 功能:返回结果信息.
     * @param pRetCode 返回码.
     * @param pRetMsg 返回信息.
     */
    private void returnErrorResult(String pRetCode, String pRetMsg) {
        JSONObject pResult = new JSONObject();
        try {
            pResult.put("ret_code", pRetCode);
            pResult.put("ret_msg", pRetMsg);
        } catch (JSONException pException) {
            pException.printStackTrace();
            // If building the result fails, nothing is reported to the merchant.
            return;
        }
        BaseUtil.returnMerchant(pResult);
    }


    /**
     * 功能:检测是否有访问手机串号的权限.
     * @param context 上下文
     * @return 布尔值
     */
    private boolean checkPhonePermission(Context context) {
        if (!BaseUtil.accessPermission(context)) {
            String pRetMsg = ReturnInfo.CODE2102.retMsg;
            // The name of the missing permission is appended to the message.
            pRetMsg = pRetMsg + "(READ_PHONE_STATE)";
            returnErrorResult(ReturnInfo.CODE2102.retCode, pRetMsg);
            return false;
        }
        return true;
    }

    /**
     * 功能：调用支付.
     * @param context 上下文
     * @param source 商户订单信息
     * @param type 连接地址类型(1正式,其他测试)
     * @param listener 支付结果返回回调
     */
    public void launchPay(Context context, String source, final int type, OnResultListener listener) {
        // With no listener there is nowhere to report to, so the call returns silently and leaves
        // earlier global state untouched.
        if (null == listener) {
            return;
        }
        String pInvalidPram = "";
        // State is reset, and the listener and type are stored, before any validation. Every error
        // path reports through the listener in GlobalInfo, and initPayment reads the type.
        GlobalInfo.clear();
        MobileBankConfig.reset();
        GlobalInfo.setListener(listener);
        GlobalInfo.setType(type);
        GlobalInfo.setSdkType(1);
        // The context is checked first, and the source is checked only when a context is present.
        // So at most one name, context or params, is appended to the message in full-width
        // parentheses.
        pInvalidPram = null == context ? "context" : "";
        if (TextUtils.isEmpty(pInvalidPram) && ParamValidator.isInvalid(source)) {
            pInvalidPram = "params";
        }
        if (!TextUtils.isEmpty(pInvalidPram)) {
            String pRetMsg = ReturnInfo.CODE1004.retMsg;
            pRetMsg = pRetMsg + "（" + pInvalidPram + "）";
            returnErrorResult(ReturnInfo.CODE1004.retCode, pRetMsg);
            return;
        }
        if (!checkPhonePermission(context)) {
            return;
        }
        // Storing getApplicationContext() keeps ContextUtil from holding the passed, possibly
        // short-lived context.
        ContextUtil.getInstance().setContext(context.getApplicationContext());
        // The risk snapshot is captured before the payment starts.
        BaseUtil.initRiskItem(context);
        initPayment(source, context);
    }

}
