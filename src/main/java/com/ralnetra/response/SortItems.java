/*
 * Holds one sorted sub-line of an order item as five text fields and lets it cross an Android
 * Parcel. writeToParcel writes categoryId, name, quantity, quantityUnits and unitTitle in that
 * order. The Parcel constructor reads them back in the same order, and CREATOR builds objects and
 * arrays from it.
 */
package com.ralnetra.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分拣明细：one sorted sub-line of an order's category item.
 */
public class SortItems implements Parcelable {

    private String categoryId;
    private String name;
    /**
     * Quantity is text, and its units and unit title are held in separate text fields.
     */
    private String quantity;
    private String quantityUnits;
    private String unitTitle;

    public SortItems() {
    }

    /**
     * The read order must match writeToParcel exactly. Because every field is a String, a mismatch
     * would not fail but would silently move values, for example name landing in categoryId.
     */
    protected SortItems(Parcel in) {
        categoryId = in.readString();
        name = in.readString();
        quantity = in.readString();
        quantityUnits = in.readString();
        unitTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(name);
        dest.writeString(quantity);
        dest.writeString(quantityUnits);
        dest.writeString(unitTitle);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<SortItems> CREATOR = new Creator<SortItems>() {
        @Override
        public SortItems createFromParcel(Parcel in) {
            return new SortItems(in);
        }

        @Override
        public SortItems[] newArray(int size) {
            // The array's slots start as null; the Parcel machinery fills them.
            return new SortItems[size];
        }
    };

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuantityUnits() {
        return quantityUnits;
    }

    public void setQuantityUnits(String quantityUnits) {
        this.quantityUnits = quantityUnits;
    }

    public String getUnitTitle() {
        return unitTitle;
    }

    public void setUnitTitle(String unitTitle) {
        this.unitTitle = unitTitle;
    }
}
