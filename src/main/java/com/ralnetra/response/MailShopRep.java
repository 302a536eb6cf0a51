/*
 * Wraps one page of contact-list entries; list stays null if the response lacks it.
 */
package com.ralnetra.response;

import java.util.List;

/**
 * One page of MailShopBean.
 */
public class MailShopRep {

    private List<MailShopBean> list;

    public List<MailShopBean> getList() {
        return list;
    }

    public void setList(List<MailShopBean> list) {
        this.list = list;
    }
}
