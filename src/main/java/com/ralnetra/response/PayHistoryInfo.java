/*
 * One payment history row: the order id, rider name, date, item text and amount. Every field is a
 * String stored as received, so the amount needs parsing before any sum and the date before any
 * sorting by time.
 */
package com.ralnetra.response;

/**
 * 预付款 / 销货记录：one row of a customer's payment history.
 */
public class PayHistoryInfo {

    private String orderId;
    private String riderName;
    private String createDate;
    private String item;
    private String amount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRiderName() {
        return riderName;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
