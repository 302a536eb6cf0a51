/*
 * Request giving a contract shop a prepayment amount; the amount is an unparsed string, so its
 * format is left to whoever fills it.
 */
package com.ralnetra.request;

/***
 * 设置预收款请求
 *
 * */
public class SetAdvancePaymentInfoReq {

    private String contractShopId;
    private String prepay;

    public String getContractShopId() {
        return contractShopId;
    }

    public void setContractShopId(String contractShopId) {
        this.contractShopId = contractShopId;
    }

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }
}
