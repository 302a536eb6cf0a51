/*
 * Request body for sortOrderSubmit and sortOrderCheck in ReceivingOrderService, which post the
 * same object to /api/sort-order and /api/sort-order/check with a JSON content type; it holds an
 * original order id, a remark, category item lines and media files, each behind a plain getter and
 * setter.
 */
package com.ralnetra.model.bean;

import com.ralnetra.response.OrderMediaFilesBean;
import com.ralnetra.response.RecoveryOrderCategoryItemBean;

import java.util.List;

public class AddSortReq {

    private String origOrderId;

    private String remark;

    /**
     * Setters keep the caller's list reference, so edits made to that list after setting still
     * show up when the body is converted at call time.
     */
    private List<RecoveryOrderCategoryItemBean> categoryItems;

    private List<OrderMediaFilesBean> mediaFiles;

    public String getOrigOrderId() {
        return origOrderId;
    }

    public void setOrigOrderId(String origOrderId) {
        this.origOrderId = origOrderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<RecoveryOrderCategoryItemBean> getCategoryItems() {
        return categoryItems;
    }

    public void setCategoryItems(List<RecoveryOrderCategoryItemBean> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public List<OrderMediaFilesBean> getMediaFiles() {
        return mediaFiles;
    }

    public void setMediaFiles(List<OrderMediaFilesBean> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }
}
