/*
 * Signs a request JSONObject in place with a SHA-256 digest. signParams first rewrites the nested
 * basicSettingDomain object as a sorted, flat JSON string. buildSignContent then turns the
 * top-level keys into key=value pairs, joined by & in SignParamComparator's order. The digest of
 * that text plus a key chosen by GlobalInfo.getType() is written to sdk_sign along with
 * sdk_sign_type. The nested object is put back afterwards, so the signature covers its string form
 * while the request carries the object.
 */
package com.garlevel.base.util;

import android.text.TextUtils;
import android.util.Pair;

import com.garlevel.base.GlobalInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:签名工具.
 */
public class SignUtils {

    // building content.
    private static String buildSignContent(JSONObject pJson, boolean pRemoveSign, final String pSignType) {
        List<Pair<String, String>> pProperties = new ArrayList<Pair<String, String>>();
        // Values are read with optString, so a nested value signs as its string form.
        Iterator<String> pKeys = pJson.keys();
        while (pKeys.hasNext()) {
            String pKey = pKeys.next();
            // With pRemoveSign true a sign key is left out. signParams passes false, so there a
            // sign key is signed like any other.
            if (pRemoveSign && "sign".equals(pKey)) {
                continue;
            }
            pProperties.add(new Pair<String, String>(pKey, pJson.optString(pKey, "")));
        }
        // Adding sdk_sign_type=SHA256 makes the signature cover the type field that signParams
        // writes after signing. It also ensures at least one non-empty pair, so the trailing
        // delete below always has an & to remove.
        if ((!pRemoveSign) && ("SHA256".equals(pSignType))) {
            pProperties.add(new Pair<String, String>("sdk_sign_type", "SHA256"));
        }
        Collections.sort(pProperties, new SignParamComparator());
        StringBuffer pContent = new StringBuffer();
        int pCount = pProperties.size();
        for (int i = 0; i < pCount; i++) {
            final Pair<String, String> pPair = pProperties.get(i);
            // Pairs with empty values are left out of the signed text, so amt=10 with an empty
            // memo contributes only amt=10.
            if (TextUtils.isEmpty(pPair.second)) {
                continue;
            }
            pContent.append(pPair.first);
            pContent.append("=");
            pContent.append(pPair.second);
            pContent.append("&");
        }
        // Removes the final &.
        pContent.deleteCharAt(pContent.length() - 1);
        return pContent.toString();
    }

    /**
     * sign params.
     */
    public static JSONObject signParams(final JSONObject pJson) {
        if (null == pJson) {
            return null;
        }
        JSONObject pLLPayBasicSettings = null;
        try {
            // A missing basicSettingDomain reads as "", which the JSONObject constructor rejects.
            // The exception is printed and pLLPayBasicSettings stays null.
            pLLPayBasicSettings = new JSONObject(pJson.optString("basicSettingDomain"));
            pJson.put("basicSettingDomain", toSortedJsonString(pLLPayBasicSettings));
        } catch (JSONException pException) {
            pException.printStackTrace();
        }
        String pSignType = "SHA256";
        String pContent = buildSignContent(pJson, false, pSignType);
        // 签名密钥
        String pSignKey = GlobalInfo.getType() == 1 ? "YOUR_ONLINE_SIGN_KEY" : "YOUR_TEST_SIGN_KEY";
        LogUtil.logd("HttpRequest", "待加签串: " + pContent);
        // The key is appended after the log line, so it is hashed but not logged.
        pContent += "&sign_key=" + pSignKey;
        String sign = "";
        try {
            // If hashing throws, the error is logged and sdk_sign is still written, as an empty
            // string.
            sign = Sha256Util.hash(pContent);
        } catch (Exception e) {
            LogUtil.loge("SignUtils", e.getMessage());
        }
        try {
            pJson.put("sdk_sign", sign);
            pJson.put("sdk_sign_type", pSignType);
            // Puts the parsed object back in place of the sorted string. When parsing failed this
            // puts null, which org.json treats as removing the key.
            pJson.put("basicSettingDomain", pLLPayBasicSettings);
        } catch (JSONException pException) {
            LogUtil.loge("SignUtils", pException.getMessage());
        }
        return pJson;
    }


    /**
     * Builds single-level JSON text with every value quoted as a string and empty values dropped.
     * Keys are ordered by JsonKeyComparator, so the result does not depend on the order in which
     * the object yields its keys.
     */
    private static String toSortedJsonString(JSONObject pLLPayBasicSettings) {
        List<Pair<String, String>> pProperties = new ArrayList<Pair<String, String>>();
        Iterator<String> pKeys = pLLPayBasicSettings.keys();
        while (pKeys.hasNext()) {
            String pKey = pKeys.next();
            pProperties.add(new Pair<String, String>(pKey, pLLPayBasicSettings.optString(pKey, "")));
        }
        Collections.sort(pProperties, new JsonKeyComparator()); // 排序下
        int pCount = pProperties.size();
        StringBuffer pContent = new StringBuffer();
        pContent.append("{");
        for (int i = 0; i < pCount; i++) {
            final Pair<String, String> pPair = pProperties.get(i);
            if (TextUtils.isEmpty(pPair.second)) {
                continue;
            }
            pContent.append("\"" + pPair.first + "\"");
            pContent.append(":");
            pContent.append("\"" + pPair.second + "\"");
            pContent.append(",");
        }
        // Removes the last comma before the closing brace is added.
        pContent.deleteCharAt(pContent.length() - 1);
        pContent.append("}");
        return pContent.toString();
    }
}
