/*
 * Holds a shop or grid entry as an id and a display name, both text and null until set.
 */
package com.ralnetra.response;

/**
 * 门店 / 网格 (/api/shop/list).
 */
public class ShopInfoResp {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
