package com.ralnetra.response;

import java.util.List;

/**
 * One page of a phone number's recent orders.
 */
public class RecentTransactionsRes {

    private List<RecentTransactionsBean> list;

    public List<RecentTransactionsBean> getList() {
        return list;
    }

    public void setList(List<RecentTransactionsBean> list) {
        this.list = list;
    }
}
