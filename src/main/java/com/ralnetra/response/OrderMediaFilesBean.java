/*
 * Describes one photo or video attached to an order by its URL, a type code and a duration. It
 * implements Parcelable so lists of media can be passed between screens, and the three fields are
 * read back in the order they are written.
 */
package com.ralnetra.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单图片视频：an uploaded photo or video of an order.
 */
public class OrderMediaFilesBean implements Parcelable {

    private String url;
    /**
     * Only 0 and 2 are noted; an unset type reads 0, the photo value.
     */
    private int type;//0 图片, 2 视频
    /**
     * duration is an int with no unit stated in this class, and it stays 0 whenever it is not set.
     */
    private int duration;//视频时长

    public OrderMediaFilesBean() {
    }

    protected OrderMediaFilesBean(Parcel in) {
        url = in.readString();
        type = in.readInt();
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderMediaFilesBean> CREATOR = new Creator<OrderMediaFilesBean>() {
        @Override
        public OrderMediaFilesBean createFromParcel(Parcel in) {
            return new OrderMediaFilesBean(in);
        }

        @Override
        public OrderMediaFilesBean[] newArray(int size) {
            return new OrderMediaFilesBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
