package com.ralnetra.request;

/**
 * 积分核销请求.
 */
public class CreditVerificationInfoReq {

    private String username;
    private int value;//核销积分
    private String gift;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }
}
