package com.ralnetra.request;

import com.ralnetra.response.CategoryInfoBean;
import com.ralnetra.response.OrderMediaFilesBean;

import java.util.List;

/**
 * 新增客户 / 销货商请求 (/api/contract_shop, /api/contract_sale/apply).
 */
public class AddCustomerReq {

    private String name;
    private String contactName;
    private int gender;
    private String mobile;
    private String customerType;
    private String saleType;
    private String shopId;
    private String address;
    private String addressName;
    private String fullAddress;
    private String latitude;
    private String longitude;
    private List<CategoryInfoBean> categoryItems;//合同价格类目
    private String preRecoveryTime;
    private String prepay;//预付款
    private List<OrderMediaFilesBean> mediaFiles;
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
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

    public List<CategoryInfoBean> getCategoryItems() {
        return categoryItems;
    }

    public void setCategoryItems(List<CategoryInfoBean> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public String getPreRecoveryTime() {
        return preRecoveryTime;
    }

    public void setPreRecoveryTime(String preRecoveryTime) {
        this.preRecoveryTime = preRecoveryTime;
    }

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public List<OrderMediaFilesBean> getMediaFiles() {
        return mediaFiles;
    }

    public void setMediaFiles(List<OrderMediaFilesBean> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
