package com.garlevel.mobilebank.config;

/**
 * The payment session's token, from the merchant's order URL or the payment-init reply.
 */
public class SessionToken {

    private final String token;

    public SessionToken(String token) {
        this.token = token == null ? "" : token;
    }

    public String getToken() {
        return token;
    }
}
