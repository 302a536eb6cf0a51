/*
 * Request body for a wallet withdrawal: the amount as text, the id of the card to pay out to, and
 * the SMS verification code. Nothing here validates them.
 */
package com.ralnetra.request;

/**
 * 钱包提现请求.
 */
public class WalletWithdrawReq {

    private String amount;
    private String cardId;
    private String code;//短信验证码

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
