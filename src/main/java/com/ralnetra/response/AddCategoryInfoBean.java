/*
 * Holds one category line of an order being placed: the category id, name and path, with its
 * quantity, unit and prices. Quantity and prices travel as Strings, so nothing here parses or
 * checks them. totalPrice is stored as given and is not computed from quantity times unitPrice.
 */
package com.ralnetra.response;

/**
 * 下单品类：one goods line of an order request (AddReceivingGoodsReq.categoryItems).
 */
public class AddCategoryInfoBean {

    private String categoryId;
    private String name;
    private String path;
    private String quantityUnits;
    /**
     * An unset feeType reads 0, which the inline note maps to one of its two kinds, so the caller
     * has to set it on purpose rather than rely on the default.
     */
    private int feeType;//1 收费, 0 付费
    private String quantity;
    private String unitPrice;
    private String totalPrice;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getQuantityUnits() {
        return quantityUnits;
    }

    public void setQuantityUnits(String quantityUnits) {
        this.quantityUnits = quantityUnits;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
