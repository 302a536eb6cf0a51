package com.ralnetra.eventbusbean;

/**
 * Refresh event for the order screens; type is an EventConstant code.
 */
public class EventBusMessageBean {

    private int type;

    public EventBusMessageBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
