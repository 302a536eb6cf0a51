/*
 * Maps the detail response for a customer or a seller. It holds identity and grade, contact and
 * address data with coordinates, timing and payment fields, and four nested lists: assigned
 * riders, category items, photos and videos, and quotations. The class has only getters and
 * setters, with no logic combining the fields. Every list stays null unless the response includes
 * it.
 */
package com.ralnetra.response;

import java.util.List;

/**
 * 客户 / 销货商详情 (/api/contract_shop/{id}, /api/contract_sale/{id}).
 */
public class CustomerDetailsResp {

    private String id;
    private String name;
    /**
     * distance is a ready-made String from the response and is not computed here from latitude and
     * longitude.
     */
    private String distance;
    /**
     * customerType and saleType are int codes. Either reads 0 when the response omits it, and 0 is
     * the first saleType value listed inline, so a missing saleType looks the same as that type.
     */
    private int customerType;
    private int saleType;//销货类型(0-纸、1-塑料2-金属3-服装4-综合)
    private String grade;
    private String contactName;
    /**
     * gender is an int code whose values this class does not define.
     */
    private int gender;
    private String mobile;
    private String riderName;
    private String address;
    private String addressName;
    private String fullAddress;
    /**
     * Coordinates are Strings here, as in CustomerAddressBean, whereas MailShopBean stores them as
     * doubles.
     */
    private String latitude;
    private String longitude;
    /**
     * preRecoveryTime and visitTime are kept as text with no date parsing, so their format is
     * whatever the response uses.
     */
    private String preRecoveryTime;
    private String remark;
    private String delivery;
    /**
     * delivery and prepay are Strings too, so any arithmetic on prepay needs parsing first.
     */
    private String prepay;
    private String realName;
    private String cardNo;
    private String visitTime;
    /**
     * These lists reuse the bean types RiderInfo, RecoveryOrderCategoryItemBean,
     * OrderMediaFilesBean and QuotationBean, so the same types serve both orders and customer
     * details.
     */
    private List<RiderInfo> riderList;
    private List<RecoveryOrderCategoryItemBean> categoryItems;
    private List<OrderMediaFilesBean> mediaFiles;
    /**
     * Each QuotationBean holds a name, a unit price, a unit and a date, all as Strings.
     */
    private List<QuotationBean> quotationList;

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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    public String getRiderName() {
        return riderName;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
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

    public String getPreRecoveryTime() {
        return preRecoveryTime;
    }

    public void setPreRecoveryTime(String preRecoveryTime) {
        this.preRecoveryTime = preRecoveryTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public List<RiderInfo> getRiderList() {
        return riderList;
    }

    public void setRiderList(List<RiderInfo> riderList) {
        this.riderList = riderList;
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

    public List<QuotationBean> getQuotationList() {
        return quotationList;
    }

    public void setQuotationList(List<QuotationBean> quotationList) {
        this.quotationList = quotationList;
    }
}
