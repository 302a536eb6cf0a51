package com.garlevel.mobilebank.util;

import android.text.TextUtils;

/**
 * The merchant's order data: a URL carrying a non-empty "?token=".
 */
public class ParamValidator {

    public static boolean isInvalid(String source) {
        if (source == null || TextUtils.isEmpty(source.trim())) {
            return true;
        }
        int tokenIndex = source.indexOf("?token=");
        return tokenIndex < 0 || tokenIndex + 7 >= source.length();
    }
}
