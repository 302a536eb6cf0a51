/*
 * Wraps one page of wallet statement rows as a list of WalletDetailsInfo, stored and returned as
 * the same reference and null until set.
 */
package com.ralnetra.response;

import com.ralnetra.view.base.WalletDetailsInfo;

import java.util.List;

/**
 * One page of wallet statement rows.
 */
public class WalletDetailsInfoResp {

    private List<WalletDetailsInfo> list;

    public List<WalletDetailsInfo> getList() {
        return list;
    }

    public void setList(List<WalletDetailsInfo> list) {
        this.list = list;
    }
}
