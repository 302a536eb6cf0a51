package com.garlevel.mobilebank.config;

import org.json.JSONObject;

/**
 * The order being paid: the gateway URL from the merchant, then what the payment-init reply tells
 * (merchant, user, order, bank, return page).
 */
public class MobileBankConfig {

    private static String url;
    private static String oidPartner = "";
    private static String userId = "";
    private static String noOrder = "";
    private static String moneyOrder = "";
    private static String bankCode = "";
    private static String returnUrl;
    private static SessionToken sessionToken = new SessionToken("");

    public static void saveUrl(String pUrl) {
        url = pUrl;
    }

    public static String getUrl() {
        return url;
    }

    public static void reset() {
        url = null;
        oidPartner = "";
        userId = "";
        noOrder = "";
        moneyOrder = "";
        bankCode = "";
        returnUrl = null;
        sessionToken = new SessionToken("");
    }

    /**
     * Keeps the payment-init reply; its token, if any, replaces the one sent.
     */
    public static void saveOrder(JSONObject reply, String token) {
        oidPartner = reply.optString("oid_partner");
        userId = reply.optString("user_id");
        noOrder = reply.optString("no_order");
        moneyOrder = reply.optString("money_order");
        bankCode = reply.optString("bank_code");
        returnUrl = reply.optString("return_url", null);
        sessionToken = new SessionToken(reply.optString("token", token));
    }

    public static String getOidPartner() {
        return oidPartner;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getNoOrder() {
        return noOrder;
    }

    public static String getMoneyOrder() {
        return moneyOrder;
    }

    /** Never null: an unknown or missing bank gets the default channel. */
    public static String getBankCode() {
        return bankCode;
    }

    public static String getReturnUrl() {
        return returnUrl;
    }

    public static SessionToken getSessionToken() {
        return sessionToken;
    }
}
