/*
 * Holds one card's fields as strings, plus its agreements as a JSON array, all filled through
 * setters. Only the bank name and bank code can be read back.
 */
package com.garlevel.securepay.token.model;

import org.json.JSONArray;

/**
 * One card bound to the user, as the card query lists it.
 */
public class BankItem {

    private String cardNo;
    private String bankName;
    private String cardType;
    private String bankCode;
    private String cardLength;
    private String cardName;
    private String fillElementFlag;
    /**
     * Holds the same JSONArray reference the setter received, without parsing it into fields.
     */
    private JSONArray agreementList;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setCardLength(String cardLength) {
        this.cardLength = cardLength;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setFillElementFlag(String fillElementFlag) {
        this.fillElementFlag = fillElementFlag;
    }

    public void setAgreementList(JSONArray agreementList) {
        this.agreementList = agreementList;
    }
}
