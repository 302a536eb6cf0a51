/*
 * Request body for topping up the wallet: the amount, kept as text and not parsed here, and the id
 * of the card to charge.
 */
package com.ralnetra.request;

/**
 * 钱包充值请求.
 */
public class WalletRechargeReq {

    private String amount;
    private String cardId;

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
}
