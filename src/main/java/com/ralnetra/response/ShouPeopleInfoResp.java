/*
 * Holds an order's payer mobile number, its amount and a status code, with unchecked getters and
 * setters.
 */
package com.ralnetra.response;

/**
 * 付款人 / 收款状态 of an order.
 */
public class ShouPeopleInfoResp {

    private String mobile;
    /**
     * Kept as text as received, so callers parse or format it themselves.
     */
    private String orderAmount;
    private int status;//2 已支付

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
