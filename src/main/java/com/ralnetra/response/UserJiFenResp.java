/*
 * Holds a user name and an integer points value and lets them cross an Android Parcel.
 * writeToParcel writes the name as a string and then the value as an int, and the Parcel
 * constructor reads them back in that order for CREATOR.
 */
package com.ralnetra.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户积分.
 */
public class UserJiFenResp implements Parcelable {

    private String username;
    private int value;

    public UserJiFenResp() {
    }

    protected UserJiFenResp(Parcel in) {
        username = in.readString();
        // readInt must come after readString here, just as writeString comes before writeInt when
        // writing; reading out of order would return the wrong data.
        value = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeInt(value);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<UserJiFenResp> CREATOR = new Creator<UserJiFenResp>() {
        @Override
        public UserJiFenResp createFromParcel(Parcel in) {
            return new UserJiFenResp(in);
        }

        @Override
        public UserJiFenResp[] newArray(int size) {
            return new UserJiFenResp[size];
        }
    };

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
