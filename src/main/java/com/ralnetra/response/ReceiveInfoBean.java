/*
 * Plain holder for the account that receives a transfer: three text fields with unchecked getters
 * and setters, each null until set.
 */
package com.ralnetra.response;

/**
 * 收款账户：the bank account that receives a transfer.
 */
public class ReceiveInfoBean {

    private String realName;
    /**
     * Card number is kept as text, so leading zeros and long digit runs come through unchanged.
     */
    private String cardNo;
    private String bankName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
