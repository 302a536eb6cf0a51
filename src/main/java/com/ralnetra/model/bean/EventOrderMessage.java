package com.ralnetra.model.bean;

/**
 * Event posted when an order changes; status 1 means it was paid.
 */
public class EventOrderMessage {

    private int status;
    private String orderId;

    public EventOrderMessage(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
