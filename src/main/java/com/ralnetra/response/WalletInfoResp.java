/*
 * Holds wallet data as plain fields: a balance amount kept as a String, an int value read through
 * getIsBankCard, and a list of WalletBankInfo entries, each set and read with no checks.
 */
package com.ralnetra.response;

import java.util.List;

/**
 * 钱包信息
 */
public class WalletInfoResp {

    private int isBankCard;

    private String amount;

    /**
     * 我的银行卡列表
     */
    private List<WalletBankInfo> bankList;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<WalletBankInfo> getBankList() {
        return bankList;
    }

    public void setBankList(List<WalletBankInfo> bankList) {
        this.bankList = bankList;
    }

    public int getIsBankCard() {
        return isBankCard;
    }

    public void setIsBankCard(int isBankCard) {
        this.isBankCard = isBankCard;
    }
}
