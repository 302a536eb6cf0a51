/*
 * Holds one bound bank card: id, bank name, card number, bank code, a background colour string, a
 * quota message and a nested BankIcon that holds the logo link. Every field except the icon is
 * text. Each getter returns what was last set, and null until then.
 */
package com.ralnetra.response;

/**
 * 钱包银行卡：a bound bank card.
 */
public class WalletBankInfo {

    private String id;
    private String bankName;
    private String bankNo;
    private String bankCode;
    /**
     * A nested object rather than a string, so it is null when absent and must be checked before
     * reading icon2x.
     */
    private BankIcon bankIcon;
    private String background;//卡片底色, e.g. #RRGGBB
    private String quotaMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public BankIcon getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(BankIcon bankIcon) {
        this.bankIcon = bankIcon;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getQuotaMessage() {
        return quotaMessage;
    }

    public void setQuotaMessage(String quotaMessage) {
        this.quotaMessage = quotaMessage;
    }

    /**
     * The bank's logo.
     */
    public static class BankIcon {

        /**
         * The only logo link held; nothing here picks another size.
         */
        private String icon2x;

        public String getIcon2x() {
            return icon2x;
        }

        public void setIcon2x(String icon2x) {
            this.icon2x = icon2x;
        }
    }
}
