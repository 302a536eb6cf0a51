/*
 * Holds one shop's id and name with its list of riders; the list is stored and returned as the
 * same reference and is null until set.
 */
package com.ralnetra.response;

import java.util.List;

/**
 * A shop with its riders (/api/shop/shopRiders/list).
 */
public class ShopInfoBean {

    private String shopId;
    private String shopName;
    /**
     * Nothing here checks the list or its entries for null.
     */
    private List<RiderInfo> riders;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<RiderInfo> getRiders() {
        return riders;
    }

    public void setRiders(List<RiderInfo> riders) {
        this.riders = riders;
    }
}
