/*
 * Carries what a wallet card-binding request sends: the cardholder's name and identity number, the
 * bank card number and bank code, a mobile number and msgCode. Each field is a plain String set
 * through its setter. The class checks nothing, so validating and formatting the values is up to
 * whoever fills it in.
 */
package com.ralnetra.request;

/**
 * 钱包绑卡请求.
 */
public class WalletBindingCardReq {

    private String name;
    private String identityNo;
    private String bankNo;
    private String bankCode;
    private String mobile;
    private String msgCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
