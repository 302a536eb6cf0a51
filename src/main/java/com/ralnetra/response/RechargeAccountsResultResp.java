/*
 * Holds only the transfer's result code, an int that is 0 until set.
 */
package com.ralnetra.response;

/**
 * 转账结果.
 */
public class RechargeAccountsResultResp {

    private int result;//1 已支付, 2 已退款, 3 失败

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
