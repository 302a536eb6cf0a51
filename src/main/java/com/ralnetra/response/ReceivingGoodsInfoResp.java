/*
 * Plain holder for a saved order's result: an id, a numeric status, a price kept as text and a
 * list of button type strings, each with an unchecked getter and setter.
 */
package com.ralnetra.response;

import java.util.List;

/**
 * 下单结果：the order saved by /api/order/save and the like.
 */
public class ReceivingGoodsInfoResp {

    private String orderId;
    private int status;
    private String orderPrice;
    /**
     * The list is stored and returned as the same reference, so changes made through the getter
     * show here too; it is null until set.
     */
    private List<String> tradeButtonType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public List<String> getTradeButtonType() {
        return tradeButtonType;
    }

    public void setTradeButtonType(List<String> tradeButtonType) {
        this.tradeButtonType = tradeButtonType;
    }
}
