package com.ralnetra.request;

/**
 * 转单请求：the order and the shop it moves to.
 */
public class TransferOrderReq {

    private String orderId;
    private String shopId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
