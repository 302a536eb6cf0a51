/*
 * Represents a customer or seller entry from the contact list: contact details, address,
 * coordinates, type codes, a signing flag and the last recovery time. It implements Parcelable so
 * a chosen entry can be handed back in an Intent. writeToParcel and the Parcel constructor process
 * sixteen scalar and String fields in one fixed order.
 */
package com.ralnetra.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 通讯录客户 / 销货商: a customer or seller card, picked for an order and passed on as the "result" extra.
 * quotationList is not written to the Parcel; a copy read from a Parcel has it null.
 */
public class MailShopBean implements Parcelable {

    private String id;
    private String name;
    private String contactName;
    private int gender;
    private String mobile;
    private String address;
    private String addressName;
    private String fullAddress;
    /**
     * latitude and longitude are doubles, unlike the String coordinates in CustomerAddressBean and
     * CustomerDetailsResp. An unset value reads 0.0, so a missing coordinate cannot be told apart
     * from the point 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * customerType and saleType are int codes here, matching CustomerDetailsResp; the saleType
     * values listed there are not repeated in this class.
     */
    private int customerType;
    private int saleType;
    /**
     * The note defines only the value 1; an unset field reads 0.
     */
    private int assign;//1 已签约
    /**
     * showType is an int code, and this class defines none of its values.
     */
    private int showType;
    /**
     * lastRecoveryTime is text with no date parsing.
     */
    private String lastRecoveryTime;
    /**
     * distance is a String supplied with the entry and is not derived here from the coordinates.
     */
    private String distance;
    private List<QuotationBean> quotationList;

    public MailShopBean() {
    }

    /**
     * Reads three Strings, an int, four Strings, two doubles, four ints and two Strings, the same
     * sequence writeToParcel uses. Changing a type or position here without the matching change
     * there shifts every later read; for example, it would read a double where an int was written.
     */
    protected MailShopBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        contactName = in.readString();
        gender = in.readInt();
        mobile = in.readString();
        address = in.readString();
        addressName = in.readString();
        fullAddress = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        customerType = in.readInt();
        saleType = in.readInt();
        assign = in.readInt();
        showType = in.readInt();
        lastRecoveryTime = in.readString();
        distance = in.readString();
    }

    /**
     * flags is ignored and every field is written unconditionally, including null Strings, which
     * Parcel.writeString accepts and readString returns as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(contactName);
        dest.writeInt(gender);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeString(addressName);
        dest.writeString(fullAddress);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(customerType);
        dest.writeInt(saleType);
        dest.writeInt(assign);
        dest.writeInt(showType);
        dest.writeString(lastRecoveryTime);
        dest.writeString(distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MailShopBean> CREATOR = new Creator<MailShopBean>() {
        @Override
        public MailShopBean createFromParcel(Parcel in) {
            return new MailShopBean(in);
        }

        @Override
        public MailShopBean[] newArray(int size) {
            return new MailShopBean[size];
        }
    };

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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getLastRecoveryTime() {
        return lastRecoveryTime;
    }

    public void setLastRecoveryTime(String lastRecoveryTime) {
        this.lastRecoveryTime = lastRecoveryTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<QuotationBean> getQuotationList() {
        return quotationList;
    }

    public void setQuotationList(List<QuotationBean> quotationList) {
        this.quotationList = quotationList;
    }
}
