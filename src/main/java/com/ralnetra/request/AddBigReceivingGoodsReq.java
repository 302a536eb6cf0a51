/*
 * Mutable holder for the data of one large-item goods-receiving request. Every field is set and
 * read through plain accessors that do no checks or copying. Values stay null, or 0 for the
 * forklift flag, until set.
 */
package com.ralnetra.request;

import com.ralnetra.response.CustomerAddressBean;
import com.ralnetra.response.OrderMediaFilesBean;

import java.util.List;

/***
 * 大件
 * */
public class AddBigReceivingGoodsReq {

    /**
     * Stored by reference, so later changes to the passed address object show through this
     * request.
     */
    private CustomerAddressBean address;
    private String shopId;
    /**
     * Coordinates are kept as unparsed strings in two separate fields, and nothing checks that
     * both are set together.
     */
    private String latitude;
    private String category;
    private String remark;
    private String longitude;
    /**
     * Profit figure held as text; no numeric parsing or rounding happens here.
     */
    private String estimatedGrossProfit;
    /**
     * Forklift need is an int rather than a boolean and is 0 when never set; isNeedForklift and
     * getNeedForklift both return this same value.
     */
    private int needForklift;
    private String vanType;
    /**
     * The list given to setMediaFiles is kept as is, so the caller's later edits to it change this
     * request.
     */
    private List<OrderMediaFilesBean> mediaFiles;
    private String riderId;

    public CustomerAddressBean getAddress() {
        return address;
    }

    public void setAddress(CustomerAddressBean address) {
        this.address = address;
    }

    public List<OrderMediaFilesBean> getMediaFiles() {
        return mediaFiles;
    }

    public void setMediaFiles(List<OrderMediaFilesBean> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEstimatedGrossProfit() {
        return estimatedGrossProfit;
    }

    public void setEstimatedGrossProfit(String estimatedGrossProfit) {
        this.estimatedGrossProfit = estimatedGrossProfit;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }


    public int isNeedForklift() {
        return needForklift;
    }

    public void setNeedForklift(int needForklift) {
        this.needForklift = needForklift;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getNeedForklift() {
        return needForklift;
    }


    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getVanType() {
        return vanType;
    }

    public void setVanType(String vanType) {
        this.vanType = vanType;
    }
}
