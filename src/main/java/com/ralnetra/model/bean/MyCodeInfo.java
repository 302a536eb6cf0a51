/*
 * Holds the fields of a scanned or shown QR payload and carries them between screens as a
 * Parcelable. The Parcel constructor and writeToParcel move the five strings in the same order, so
 * adding, removing or moving a field means changing both alike.
 */
package com.ralnetra.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的二维码：the QR payload (as JSON) that starts a transfer order.
 */
public class MyCodeInfo implements Parcelable {

    private String type;//"transfer"
    private String userId;
    private String username;
    private String mobile;
    private String orderId;

    public MyCodeInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, from type to orderId; a mismatch would put
     * values into the wrong fields without any error.
     */
    protected MyCodeInfo(Parcel in) {
        type = in.readString();
        userId = in.readString();
        username = in.readString();
        mobile = in.readString();
        orderId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(mobile);
        dest.writeString(orderId);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks this static field up by name to rebuild a MyCodeInfo from a Parcel; newArray
     * gives an empty typed array of the asked size.
     */
    public static final Creator<MyCodeInfo> CREATOR = new Creator<MyCodeInfo>() {
        @Override
        public MyCodeInfo createFromParcel(Parcel in) {
            return new MyCodeInfo(in);
        }

        @Override
        public MyCodeInfo[] newArray(int size) {
            return new MyCodeInfo[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
