package com.ralnetra.request;

/**
 * 转账付款请求：the order and the payer's account.
 */
public class RechargeAccountsReq {

    private String orderId;
    private String realName;
    private String cardNo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
