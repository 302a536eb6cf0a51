/*
 * Plain bean for one wallet statement row: reason, creation date, amount and resulting balance as
 * text, plus an int payment type.
 */
package com.ralnetra.view.base;

/**
 * 钱包明细：one row of the wallet statement.
 */
public class WalletDetailsInfo {

    private String reason;
    private String createDate;
    /**
     * Amount and balance stay as the text received; nothing here parses or formats them.
     */
    private String value;
    /**
     * Any int is accepted; an unset type reads 0, which is not the 1 noted beside it.
     */
    private int paymentType;//1 收入
    private String balance;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
