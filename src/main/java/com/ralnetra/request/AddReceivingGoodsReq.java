package com.ralnetra.request;

import com.ralnetra.response.AddCategoryInfoBean;
import com.ralnetra.response.CustomerAddressBean;
import com.ralnetra.response.OrderMediaFilesBean;
import com.ralnetra.view.base.LocationBean;

import java.util.List;

/**
 * 收货下单请求：body of the order check, save, audit and transfer endpoints.
 */
public class AddReceivingGoodsReq {

    private String id;
    private String orderId;
    private String userOrderId;
    private String bigbOrderId;
    private String orderUserType;
    private int orderType;
    private CustomerAddressBean address;
    private int addressType;
    private String shopId;
    private String sellId;//中转：the seller's user id
    private List<AddCategoryInfoBean> categoryItems;
    private String orderPrice;
    private LocationBean location;//the rider's position
    private List<OrderMediaFilesBean> mediaFiles;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserOrderId() {
        return userOrderId;
    }

    public void setUserOrderId(String userOrderId) {
        this.userOrderId = userOrderId;
    }

    public String getBigbOrderId() {
        return bigbOrderId;
    }

    public void setBigbOrderId(String bigbOrderId) {
        this.bigbOrderId = bigbOrderId;
    }

    public String getOrderUserType() {
        return orderUserType;
    }

    public void setOrderUserType(String orderUserType) {
        this.orderUserType = orderUserType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public CustomerAddressBean getAddress() {
        return address;
    }

    public void setAddress(CustomerAddressBean address) {
        this.address = address;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSellId() {
        return sellId;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }

    public List<AddCategoryInfoBean> getCategoryItems() {
        return categoryItems;
    }

    public void setCategoryItems(List<AddCategoryInfoBean> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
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
