/*
 * A plain holder for one recent-transaction row: a category name, fee and skip type codes, order
 * and rider order ids, a price and a placement time. It has no logic beyond getters and setters.
 * Unlike ReceivingOrderBean it is not Parcelable, and nothing here converts between the two, even
 * though several field names match. The price and time stay as strings, and the int codes are 0
 * until set.
 */
package com.ralnetra.response;

public class RecentTransactionsBean {
    private String categoryName;
    private int feeType;
    private String orderId;
    private String orderPrice;
    private String placedTime;
    private String riderOrderId;
    private int skipType;


    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPlacedTime() {
        return placedTime;
    }

    public void setPlacedTime(String placedTime) {
        this.placedTime = placedTime;
    }

    public String getRiderOrderId() {
        return riderOrderId;
    }

    public void setRiderOrderId(String riderOrderId) {
        this.riderOrderId = riderOrderId;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }
}
