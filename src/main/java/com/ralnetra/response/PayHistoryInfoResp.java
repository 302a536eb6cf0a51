/*
 * Wraps one page of payment history rows; list is null if the response omits it.
 */
package com.ralnetra.response;

import java.util.List;

/**
 * One page of PayHistoryInfo.
 */
public class PayHistoryInfoResp {

    private List<PayHistoryInfo> list;

    public List<PayHistoryInfo> getList() {
        return list;
    }

    public void setList(List<PayHistoryInfo> list) {
        this.list = list;
    }
}
