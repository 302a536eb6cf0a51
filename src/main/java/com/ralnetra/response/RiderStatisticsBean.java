/*
 * Holds one statistic as a title and a figure, both text, and lets it cross an Android Parcel.
 * writeToParcel writes title and then data, the Parcel constructor reads them back in that same
 * order, and CREATOR builds objects and arrays from that constructor.
 */
package com.ralnetra.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 统计：one title and figure of a rider's order statistics.
 */
public class RiderStatisticsBean implements Parcelable {

    private String title;
    private String data;

    public RiderStatisticsBean() {
    }

    /**
     * Reads must follow the order of writeToParcel; swapping either side would silently swap title
     * and data.
     */
    protected RiderStatisticsBean(Parcel in) {
        title = in.readString();
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<RiderStatisticsBean> CREATOR = new Creator<RiderStatisticsBean>() {
        @Override
        public RiderStatisticsBean createFromParcel(Parcel in) {
            return new RiderStatisticsBean(in);
        }

        @Override
        public RiderStatisticsBean[] newArray(int size) {
            return new RiderStatisticsBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
