/*
 * Wraps one page of orders as a single list, stored and returned as the same reference and null
 * until set.
 */
package com.ralnetra.response;

import java.util.List;

/**
 * One page of orders.
 */
public class ReceivingOrderResultBean {

    private List<ReceivingOrderBean> list;

    public List<ReceivingOrderBean> getList() {
        return list;
    }

    public void setList(List<ReceivingOrderBean> list) {
        this.list = list;
    }
}
