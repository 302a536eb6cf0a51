/*
 * Models one node of the category tree used by the picker widgets. Each node has an id, name,
 * path, unit and price fields, plus a list of child nodes. getPickerViewText gives the picker the
 * node's name, so the label shown is exactly name.
 */
package com.ralnetra.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 品类：a node of the category tree. The pickers show its name; children is null on a leaf.
 */
public class CategoryInfoBean implements IPickerViewData {

    private String id;
    private String name;
    private String path;
    private String unit;
    /**
     * unitPrice, maxPrice and minPrice are Strings, so checking a price against the min–max range
     * requires the caller to parse them first.
     */
    private String unitPrice;
    private String maxPrice;
    private String minPrice;
    /**
     * Child nodes are of the same type, so the tree can nest to any depth.
     */
    private List<CategoryInfoBean> children;
    private boolean sel;//CategorySelDialog's chosen mark; not sent by the server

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public List<CategoryInfoBean> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryInfoBean> children) {
        this.children = children;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    /**
     * Returns null when name is unset, and the picker then receives that null.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
