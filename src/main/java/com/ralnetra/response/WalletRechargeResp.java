/*
 * Holds the result of starting a wallet recharge: a payment page link, an outside trade number and
 * the amount, each text and null until set.
 */
package com.ralnetra.response;

/**
 * 钱包充值：the payment page and trade number of a recharge.
 */
public class WalletRechargeResp {

    private String rechargeUrl;
    private String outTradeNo;
    /**
     * The amount is text as received.
     */
    private String amount;

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
