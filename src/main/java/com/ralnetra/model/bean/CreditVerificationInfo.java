/*
 * A plain data holder with getters and setters for one record: nickname, value, gift, riderName
 * and createDate.
 */
package com.ralnetra.model.bean;

/**
 * 积分核销记录.
 */
public class CreditVerificationInfo {

    private String nickname;
    /**
     * value is a primitive int, so it reads 0 when it is never set.
     */
    private int value;
    private String gift;
    private String riderName;
    /**
     * createDate is kept as a String; no date format is parsed or checked here.
     */
    private String createDate;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getRiderName() {
        return riderName;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
