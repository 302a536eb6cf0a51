/*
 * Holds one item line of an order (names, prices, quantity, a limit flag) and a nested list of
 * SortItems, and moves it through a Parcel. ReceivingOrderBean parcels lists of these through
 * CREATOR. The constructor reads fields in exactly the order writeToParcel writes them, with
 * sortItems last even though it is declared first. Prices and quantities are strings that are
 * never computed on here.
 */
package com.ralnetra.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单商品信息
 */
public class RecoveryOrderCategoryItemBean implements Parcelable {
    private List<SortItems> sortItems;

    private String categoryId;
    private String id;
    private String name;
    private String unitPrice;
    private String totalPrice;
    private String quantity;
    private String quantityUnits;
    private String path;
    private int feeType;
    private boolean limit;
    private String limitPrice;
    /**
     * Reads back what writeToParcel wrote, in the same order. Being protected, it is reached from
     * outside the package only through CREATOR.
     */
    protected RecoveryOrderCategoryItemBean(Parcel in) {
        categoryId = in.readString();
        id = in.readString();
        name = in.readString();
        unitPrice = in.readString();
        totalPrice = in.readString();
        quantity = in.readString();
        quantityUnits = in.readString();
        path = in.readString();
        feeType = in.readInt();
        // limit travels as a single byte, and any nonzero byte reads as true. For example,
        // limit=true writes 1, and 1 != 0 gives true again.
        limit = in.readByte() != 0;
        limitPrice = in.readString();
        // A null list is written as count -1 and read back as null. Each element is rebuilt
        // through SortItems.CREATOR.
        sortItems = in.createTypedArrayList(SortItems.CREATOR);
    }

    /**
     * Leaves every field null or 0 and limit false. Used when the item is filled through setters.
     */
    public RecoveryOrderCategoryItemBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(unitPrice);
        dest.writeString(totalPrice);
        dest.writeString(quantity);
        dest.writeString(quantityUnits);
        dest.writeString(path);
        dest.writeInt(feeType);
        dest.writeByte((byte) (limit ? 1 : 0));
        dest.writeString(limitPrice);
        dest.writeTypedList(sortItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name. ReceivingOrderBean passes it to createTypedArrayList
     * for both of its category lists.
     */
    public static final Creator<RecoveryOrderCategoryItemBean> CREATOR = new Creator<RecoveryOrderCategoryItemBean>() {
        @Override
        public RecoveryOrderCategoryItemBean createFromParcel(Parcel in) {
            return new RecoveryOrderCategoryItemBean(in);
        }

        @Override
        public RecoveryOrderCategoryItemBean[] newArray(int size) {
            return new RecoveryOrderCategoryItemBean[size];
        }
    };

    public List<SortItems> getSortItems() {
        return sortItems;
    }

    public void setSortItems(List<SortItems> sortItems) {
        this.sortItems = sortItems;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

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

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    /**
     * limit and limitPrice are stored independently. Nothing here requires a limitPrice when limit
     * is true.
     */
    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(String limitPrice) {
        this.limitPrice = limitPrice;
    }
}
