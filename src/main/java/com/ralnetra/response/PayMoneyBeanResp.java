/*
 * Carries a payment QR code's content URL together with the number of orders and the total amount
 * it covers. orderCount is an int that reads 0 if absent, while orderAmount stays as text.
 */
package com.ralnetra.response;

/**
 * 收款 / 付款二维码：the code and what it covers.
 */
public class PayMoneyBeanResp {

    private String codeUrl;
    private int orderCount;//订单数量
    private String orderAmount;

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
}
