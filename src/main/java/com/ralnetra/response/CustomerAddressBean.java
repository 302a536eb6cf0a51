/*
 * Carries the customer and address details of an order (contact name, gender, mobile, several
 * address forms, coordinates and customer type) and implements Parcelable so the details can move
 * between screens in an Intent. The Parcel constructor and writeToParcel handle the ten fields in
 * the same order, and CREATOR rebuilds instances from a Parcel. Coordinates are Strings here,
 * unlike the double coordinates of MailShopBean, so moving data between the two needs a
 * conversion.
 */
package com.ralnetra.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户地址：the customer and address an order is for.
 */
public class CustomerAddressBean implements Parcelable {

    private String id;
    private String contactName;
    /**
     * gender is an int code whose values are not defined in this class; an unset field reads 0.
     */
    private int gender;
    private String mobile;
    private String addressName;
    private String address;
    private String fullAddress;
    /**
     * latitude and longitude travel as text. Anything that needs them as numbers has to parse
     * them, and a null or malformed value fails at that point.
     */
    private String latitude;
    private String longitude;
    /**
     * customerType is a String here, while CustomerDetailsResp and MailShopBean keep it as an int.
     */
    private String customerType;

    public CustomerAddressBean() {
    }

    /**
     * Reads id and contactName, then gender as an int, then seven Strings. The sequence must match
     * writeToParcel exactly, because a Parcel carries no field names and any mismatch shifts every
     * value that follows.
     */
    protected CustomerAddressBean(Parcel in) {
        id = in.readString();
        contactName = in.readString();
        gender = in.readInt();
        mobile = in.readString();
        addressName = in.readString();
        address = in.readString();
        fullAddress = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        customerType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(contactName);
        dest.writeInt(gender);
        dest.writeString(mobile);
        dest.writeString(addressName);
        dest.writeString(address);
        dest.writeString(fullAddress);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(customerType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomerAddressBean> CREATOR = new Creator<CustomerAddressBean>() {
        @Override
        public CustomerAddressBean createFromParcel(Parcel in) {
            return new CustomerAddressBean(in);
        }

        @Override
        public CustomerAddressBean[] newArray(int size) {
            return new CustomerAddressBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
}
