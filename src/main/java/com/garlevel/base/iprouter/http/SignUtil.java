package com.garlevel.base.iprouter.http;

import android.text.TextUtils;
import android.util.Base64;

import com.garlevel.base.util.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Checks the IP service's signature (SHA256withRSA, Base64) over its route data.
 */
public class SignUtil {

    /**
     * The IP service's public key (X.509, Base64). The first commit holds none, so no route data
     * verifies and routes from the IP service are not used.
     */
    private static final String ROUTE_PUBLIC_KEY = "";

    /** "k1=v1&k2=v2" over the fields in name order. */
    public static String buildSignContent(JSONObject data) {
        List<String> keys = new ArrayList<String>();
        Iterator<String> it = data.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(sb.length() > 0 ? "&" : "").append(key).append('=').append(data.optString(key));
        }
        return sb.toString();
    }

    public static boolean verify(String sign, String content) {
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(ROUTE_PUBLIC_KEY)) {
            LogUtil.loge("SignUtil", "route data not verified");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(ROUTE_PUBLIC_KEY, Base64.NO_WRAP)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtil.loge("SignUtil", e.toString());
            return false;
        }
    }
}
