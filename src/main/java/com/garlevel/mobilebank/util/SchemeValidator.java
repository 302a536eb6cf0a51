package com.garlevel.mobilebank.util;

/**
 * Only the SDK's own order URLs are taken: bankpay://bank-online.example[/path]?token=...
 */
public class SchemeValidator {

    private static final String SCHEME = "bankpay://bank-online.example";

    public static boolean isValid(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return false;
        }
        String rest = url.substring(SCHEME.length());
        return rest.startsWith("?token=") || rest.startsWith("/") && rest.contains("?token=");
    }
}
