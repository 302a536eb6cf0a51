/*
 * Pairs a disabled flag with a remaining amount kept as text. Both are set and read independently,
 * and the flag starts false.
 */
package com.ralnetra.response;

public class RemainingAmountBean {

    private boolean disabled;
    private String remainingAmount;

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(String remainingAmount) {
        this.remainingAmount = remainingAmount;
    }
}
