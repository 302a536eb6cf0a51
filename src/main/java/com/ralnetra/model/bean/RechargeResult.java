/*
 * Holds one recharge status code; a result that is never set stays 0, the in-progress value.
 */
package com.ralnetra.model.bean;

/**
 * 充值结果.
 */
public class RechargeResult {

    private int result;//0 处理中, 1 成功, 3 失败

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
