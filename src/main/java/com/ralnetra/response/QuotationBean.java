/*
 * One quoted price from a seller: the category name, unit price, the unit it applies to and the
 * quote date. All four are Strings, so comparing prices or ordering by date needs parsing first.
 * The same type appears in both CustomerDetailsResp and MailShopBean.
 */
package com.ralnetra.response;

/**
 * 报价：one quoted category price of a 销货商.
 */
public class QuotationBean {

    private String name;
    private String unitPrice;
    private String quantityUnits;
    private String quotationDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getQuantityUnits() {
        return quantityUnits;
    }

    public void setQuantityUnits(String quantityUnits) {
        this.quantityUnits = quantityUnits;
    }

    public String getQuotationDate() {
        return quotationDate;
    }

    public void setQuotationDate(String quotationDate) {
        this.quotationDate = quotationDate;
    }
}
