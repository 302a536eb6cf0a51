/*
 * Gathers Android helpers used around a payment flow: a phone-state permission check, random
 * alphanumeric strings, collection of a RiskItem snapshot from PhoneInfo, delivery of a result to
 * the merchant, and lenient JSON parsing. initRiskItem builds a fresh RiskItem and publishes it as
 * RiskItem's shared instance. returnMerchant takes one of two paths. It either starts a
 * BillQueryTask behind a progress dialog, or it calls the listener held in GlobalInfo, closes the
 * activities tracked by SDKActivityManager and clears GlobalInfo.
 */
package com.garlevel.base.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.model.RiskItem;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUtil {

    /** 日志TAG. */
    private static final String TAG = "BaseUtil";
    /** 订单查询. */
    public static final String BILL_QUERY = "ebankPayBillQuery";


    /**
     * 功能:判断是否有访问手机串号的权限.
     * @param context 上下文.
     * @return 是否达成系统权限设置的boolean标志
     */
    public static boolean accessPermission(Context context) {
        String pPermission = "android.permission.READ_PHONE_STATE";
        // Returns true only when the check for READ_PHONE_STATE equals PERMISSION_GRANTED, so a
        // denied permission gives false.
        return ContextCompat.checkSelfPermission(context, pPermission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 随机字符串.
     * @param pRandomLength
     *            int 产生的长度.
     * @return string
     */
    public static String getRandomString(final int pRandomLength) {
        // The alphabet has 62 characters: 26 lowercase, 26 uppercase and 10 digits. That count
        // matches nextInt(62), whose range 0..61 covers every index.
        String pBase = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random pRandom = new Random();
        StringBuffer pStringBuffer = new StringBuffer();
        // A length of 0 or below skips the loop and returns an empty string. java.util.Random is
        // not a cryptographic source.
        for (int i = 0; i < pRandomLength; i++) {
            int number = pRandom.nextInt(62);
            pStringBuffer.append(pBase.charAt(number));
        }
        return pStringBuffer.toString();
    }

    /**
     * 补全RiskItem.
     * @param context Context
     */
    public static void initRiskItem(Context context) {
        // The snapshot is built in a local object and published only at the end of the method.
        RiskItem pRiskItem = new RiskItem();
        PhoneInfo pPhoneInfo = PhoneInfo.getInstance(context);
        // 硬件地址
        String pTempMacAddress = pPhoneInfo.getMacAddress();
        // An empty or null value from PhoneInfo is stored as "". For IMEI, machine id and package
        // name, a fixed unknown marker is stored instead.
        pRiskItem.setMacAddress(TextUtils.isEmpty(pTempMacAddress) ? "" : pTempMacAddress);
        String pTempImei = pPhoneInfo.getPhoneIMEI();
        // 手机序列号
        pRiskItem.setImei(TextUtils.isEmpty(pTempImei) ? "imeiunknown" : pTempImei);
        String pTempImsi = pPhoneInfo.getSimCardIMSI();
        // sim卡序列号
        pRiskItem.setImsi(TextUtils.isEmpty(pTempImsi) ? "" : pTempImsi);
        // Dashes are removed before the empty check, so ab-12-cd becomes ab12cd. A value made only
        // of dashes therefore falls back to machineidunknown.
        String pTempPhoneIMEI = pPhoneInfo.getDeviceMachineId().replaceAll("-", "");
        pRiskItem.setMachineId(TextUtils.isEmpty(pTempPhoneIMEI) ? "machineidunknown" : pTempPhoneIMEI);
        String pTempIpAddr = pPhoneInfo.getIpAddr();
        // IP地址
        int pPosition = pTempIpAddr.indexOf("%");
        if (pTempIpAddr.contains("%")) {
            pTempIpAddr = pTempIpAddr.substring(0, pPosition);
        }
        pRiskItem.setIpAddress(TextUtils.isEmpty(pTempIpAddr) ? "" : pTempIpAddr);
        String pTempLatitude = pPhoneInfo.getLatitude();
        pRiskItem.setLatitude(TextUtils.isEmpty(pTempLatitude) ? "" : pTempLatitude);
        String pTempDeviceSoftwareVersion = pPhoneInfo.getLongitude();
        pRiskItem.setLongitude(TextUtils.isEmpty(pTempDeviceSoftwareVersion) ? "" : pTempDeviceSoftwareVersion);
        String pTempStationInfo = pPhoneInfo.getStationInfo();
        // 基站信息
        pRiskItem.setStationInfo(TextUtils.isEmpty(pTempStationInfo) ? "" : pTempStationInfo);
        String pTempDeviceSoftware = pPhoneInfo.getDeviceSoftwareVersion();
        // 设置版本号
        pRiskItem.setDeviceSoftwareVersion(TextUtils.isEmpty(pTempDeviceSoftware) ? "" : pTempDeviceSoftware);
        String pProvidersName = pPhoneInfo.getProvidersName();
        // 运营商
        pRiskItem.setProvidersName(TextUtils.isEmpty(pProvidersName) ? "" : pProvidersName);
        String pTempNetworkType = pPhoneInfo.getNetworkType();
        // 网络类型
        pRiskItem.setNetworkType(pTempNetworkType);
        String pApplicationNamee = pPhoneInfo.getApplicationName();
        // 应用名称
        pRiskItem.setApplicationName(TextUtils.isEmpty(pApplicationNamee) ? "" : pApplicationNamee);
        String pPackageNamee = pPhoneInfo.getPackageName();
        // 包名
        pRiskItem.setPackageName(TextUtils.isEmpty(pPackageNamee) ? "packageunknown" : pPackageNamee);
        String pOsModel = pPhoneInfo.getOSModel();
        // 系统型号
        pRiskItem.setOsModel(TextUtils.isEmpty(pOsModel) ? "" : pOsModel);
        String pOSSDKVersion = pPhoneInfo.getOSSDKVersion(); // 系统SDK版本
        // The SDK version is also stored without an empty check.
        pRiskItem.setOsSdkVersion(pOSSDKVersion);
        String pManufactureName = pPhoneInfo.getManufacture(); // 设备生产商
        pRiskItem.setManufacture(TextUtils.isEmpty(pManufactureName) ? "" : pManufactureName);
        String pScreenName = pPhoneInfo.getScreenPx(); // 获取设备分辨率
        pRiskItem.setScreenPx(TextUtils.isEmpty(pScreenName) ? "" : pScreenName);
        String pAppVersionName = PhoneInfo.getAppVersion(context); // 获取应用版本号
        pRiskItem.setAppVersion(TextUtils.isEmpty(pAppVersionName) ? "" : pAppVersionName);

        boolean pIsRooted = PhoneInfo.isRoot();
        // The boolean root check is stored as the string Y or N.
        String pRootFlag = pIsRooted ? "Y" : "N";
        pRiskItem.setRootFlag(pRootFlag); // 是否Root
        // Publishing replaces any earlier snapshot.
        RiskItem.setInstance(pRiskItem);
    }


    /**
     * 返回给商户的结果，不查询订单.
     */
    public static void returnMerchant(JSONObject pResult) {
        // No context is given, so this overload always takes the direct listener path.
        returnMerchant(pResult, false, null);
    }

    /**
     * 返回给商户的结果.
     * @param pbBillQuery 是否需要进行账单查询
     * @param pContext 上下文.
     */
    public static void returnMerchant(final JSONObject pResult, final boolean pbBillQuery, final Context pContext) {
        // The bill query path needs both the flag and a context. A true flag with a null context
        // falls back to returning the result directly.
        if (pbBillQuery && (null != pContext)) {
            String pMessage = "";
            ProgressDialog pProgress = ProgressDialog.show(pContext, "", "订单查询中...");
            // The task gets the context twice, an empty message and the dialog it shows, and
            // execute is called with an empty JSON array.
            BillQueryTask pTask = new BillQueryTask(pContext, pMessage, pContext, pProgress);
            pTask.execute(new JSONObject[0]);
        } else {
            // The listener is read from GlobalInfo before clear() runs. A missing listener only
            // skips the callback; the activities are still finished and the state cleared.
            OnResultListener pListener = GlobalInfo.getListener();
            if (null != pListener) {
                pListener.onResult(pResult);
            }
            SDKActivityManager.getInstance().finishAllActivity();
            GlobalInfo.clear();
        }
    }

    /**
     * 字符串转JSONObject.
     */
    public static JSONObject strToJSON(String str) {
        // Null or empty input gives null. Malformed JSON also gives null after its message is
        // logged, so callers must check the result for null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(str);

        } catch (JSONException e) {
            LogUtil.loge(TAG, "strToJSON" + e.getMessage());

        }
        return jsonObj;

    }

}
