/*
 * Plain holder for one goods row: a category, count, unit price and total kept as text, whether
 * the row charges or pays, and whether its delete control shows.
 */
package com.ralnetra.view.base;

import com.ralnetra.response.CategoryInfoBean;

/**
 * One goods row of the order form, kept in the draft.
 */
public class GoodsInfoBean {

    private CategoryInfoBean categoryInfoBean;
    /**
     * Count, unit price and total are held as text; nothing here checks them or works out total
     * from count and unit price.
     */
    private String count;
    private String unitPrice;
    private String total;
    private boolean shouFei;//收费 (true) or 付费
    /**
     * Only a flag; this class does not act on it.
     */
    private boolean showDel;

    public CategoryInfoBean getCategoryInfoBean() {
        return categoryInfoBean;
    }

    public void setCategoryInfoBean(CategoryInfoBean categoryInfoBean) {
        this.categoryInfoBean = categoryInfoBean;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isShouFei() {
        return shouFei;
    }

    public void setShouFei(boolean shouFei) {
        this.shouFei = shouFei;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }
}
