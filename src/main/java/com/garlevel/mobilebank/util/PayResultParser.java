package com.garlevel.mobilebank.util;

import android.text.TextUtils;

import com.garlevel.base.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a bank app's return ("SUCCESS=Y&ORDERID=...", "STT=0000&...") into JSON.
 */
public class PayResultParser {

    public static JSONObject parse(String result) {
        JSONObject json = new JSONObject();
        if (TextUtils.isEmpty(result)) {
            return json;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                json.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
                LogUtil.loge("PayResultParser", e.getMessage());
            }
        }
        return json;
    }
}
