/*
 * Holds a seller's id, name, mobile and shop name, and carries them between components as a
 * Parcelable. The Parcel constructor reads the four strings in the order writeToParcel writes
 * them, so both must change together.
 */
package com.ralnetra.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卖货人：the seller of a transfer order.
 */
public class SellerInfo implements Parcelable {

    private String id;
    private String name;
    private String mobile;
    private String shopName;

    public SellerInfo() {
    }

    /**
     * Order must match writeToParcel: id, name, mobile, shopName; a swap would put values in the
     * wrong fields without any error.
     */
    protected SellerInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
        shopName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(shopName);
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<SellerInfo> CREATOR = new Creator<SellerInfo>() {
        @Override
        public SellerInfo createFromParcel(Parcel in) {
            return new SellerInfo(in);
        }

        @Override
        public SellerInfo[] newArray(int size) {
            return new SellerInfo[size];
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
