package com.ralnetra.request;

/**
 * 审核 / 申诉请求：the order and, when refusing or appealing, the reason.
 */
public class AppealReq {

    private String orderId;
    private String reason;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
