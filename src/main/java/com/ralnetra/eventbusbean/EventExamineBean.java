package com.ralnetra.eventbusbean;

/**
 * Posted when an audit is decided: the order and its new status.
 */
public class EventExamineBean {

    private String orderId;
    private int status;//1 拒绝, 2 通过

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
}
