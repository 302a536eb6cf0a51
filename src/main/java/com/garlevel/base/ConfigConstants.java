package com.garlevel.base;

/**
 * The gateway address in use (scheme://host/path?token=..., set from the merchant's order URL and
 * rewritten by the IP routing) and the merchant's key for encrypted replies.
 */
public class ConfigConstants {

    private static String gatewayUrl;

    /**
     * The merchant (trader) private key that decrypts "ue1_0_1" replies. The first commit holds no
     * such key, so encrypted replies can't be read and end as a CODE1007 error.
     */
    private static final String TRADER_PRI_KEY = "";

    public static String getTraderPriKey() {
        return TRADER_PRI_KEY;
    }

    public static String getGatewayUrl() {
        return gatewayUrl;
    }

    public static void setGatewayUrl(String url) {
        gatewayUrl = url;
    }
}
