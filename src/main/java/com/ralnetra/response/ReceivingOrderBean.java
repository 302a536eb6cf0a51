/*
 * Carries one order record (ids, rider, shop, customer, prices, schedule, status codes) plus
 * nested lists of category items, media files, logs and audit entries, so it can be passed between
 * Android components as a Parcelable. writeToParcel emits the fields in one fixed sequence, and
 * the Parcel constructor reads them back in exactly that sequence. A Parcel holds no field names,
 * so the two must change together. Nested beans travel through their own CREATOR objects or
 * through writeParcelable/readParcelable. Besides that pair, the class offers getters and setters
 * that store and return references without copying.
 */
package com.ralnetra.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnetra.model.bean.SellerInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Android finds the public static CREATOR field by name when it rebuilds an instance from a Parcel
 * or Bundle, so that field must keep its name and modifiers.
 */
public class ReceivingOrderBean implements Parcelable {

    /**
     * This is one of several separate identifiers, alongside orderId, orderNo, riderOrderId and
     * bigbOrderId. Each is parceled on its own, and none is derived from another in this class.
     */
    private String id;
    private String orderId;
    private String orderNo;
    private String riderId;
    private String riderName;
    private String shopId;
    private String shopName;
    private String riderOrderId;
    /**
     * orderStatus and status are distinct ints, both parceled. No named constants exist here, and
     * both are 0 on an instance built with the no-arg constructor until a setter runs.
     */
    private int orderStatus;
    private int status;
    /**
     * This is text, unlike the int orderStatus. The two are stored and parceled independently.
     */
    private String riderOrderStatus;
    private String createDate;
    /**
     * The price is kept as text. This class never parses, rounds or formats it, so any arithmetic
     * is left to the reader.
     */
    private String orderPrice;
    private int skipType;
    private String customerName;
    /**
     * riderRemarks and riderRemark are two independent fields, each parceled in its own slot.
     * Neither falls back to the other when null.
     */
    private String riderRemarks;
    private String riderRemark;
    /**
     * address and customerAddress are two separate CustomerAddressBean references, next to the
     * textual strCustomerAddress and customerAddressName. The Parcel carries customerAddress
     * before address.
     */
    private CustomerAddressBean address;
    private CustomerAddressBean customerAddress;
    private String customerAddressName;
    private String strCustomerAddress;
    private String customerTel;
    //分类名称
    private String category;
    /**
     * categoryItems and sortCategoryItems use the same element type and CREATOR. Only their
     * position in the Parcel tells them apart on the reading side.
     */
    private List<RecoveryOrderCategoryItemBean> categoryItems;
    private List<RecoveryOrderCategoryItemBean> sortCategoryItems;
    private int feeType;
    private int customerType;
    private String refuse;
    private String distance;
    private String takeTime;
    private String customerRemark;
    private String placedTime;
    private String remark;
    private String contractShopId;
    private String preDate;
    private String preTime;
    private String bigbOrderId;
    private String estimatedGrossProfit;
    private String unpaidAmount;
    private int mineStatus;
    private String vanTypeName;
    private int vanType;
    private int sortStatus;
    private int orderUserType;
    private int needForklift;
    /**
     * buttons is an array, parceled with writeStringArray, while tradeButtonType is a List,
     * parceled with writeStringList. Each pair of write and read calls must stay matched.
     */
    private String[] buttons;
    private List<String> tradeButtonType;
    /**
     * This map is absent from both writeToParcel and the Parcel constructor, so a copy rebuilt
     * from a Parcel has it null whatever the sender held. LinkedHashMap iterates keys in insertion
     * order.
     */
    private LinkedHashMap<String, Integer> categoryMap;
    private List<RiderStatisticsBean> riderStatisticsBeanList;
    private List<OrderMediaFilesBean> orderMediaFiles;
    private List<OrderMediaFilesBean> riderOrderMediaFiles;
    private List<AuditLogBean> auditLogList;
    private List<OrderMediaFilesBean> mediaFiles;
    private List<OrderLogBean> orderLog;
    /**
     * writeParcelable only accepts a Parcelable, so SellerInfo must implement Parcelable for this
     * class to compile. It is read back with SellerInfo's class loader.
     */
    private SellerInfo seller;

    /**
     * Leaves every reference field null and every int 0. Used when an instance is filled through
     * the setters rather than from a Parcel.
     */
    public ReceivingOrderBean() {

    }

    /**
     * Rebuilds an instance by reading values strictly in the order writeToParcel wrote them. A
     * read out of place shifts later values into the wrong fields or fails: for example, a
     * readString where orderStatus's readInt belongs would consume the int's bytes as string data.
     */
    protected ReceivingOrderBean(Parcel in) {
        id = in.readString();
        orderId = in.readString();
        orderNo = in.readString();
        riderId = in.readString();
        riderName = in.readString();
        shopId = in.readString();
        shopName = in.readString();
        riderOrderId = in.readString();
        customerName = in.readString();
        customerTel = in.readString();
        // The order here follows writeToParcel, not the declaration order: the two address strings
        // come before the two address beans, and customerAddress comes before address.
        strCustomerAddress = in.readString();
        customerAddressName = in.readString();
        // readParcelable first reads the class name that writeParcelable stored, so it needs a
        // class loader able to load that class. A null bean written on the other side comes back
        // as null.
        customerAddress = in.readParcelable(CustomerAddressBean.class.getClassLoader());
        address = in.readParcelable(CustomerAddressBean.class.getClassLoader());
        category = in.readString();
        orderStatus = in.readInt();
        status = in.readInt();
        riderOrderStatus = in.readString();
        riderRemarks = in.readString();
        riderRemark = in.readString();
        createDate = in.readString();
        feeType = in.readInt();
        orderPrice = in.readString();
        // createTypedArrayList reads the count that writeTypedList wrote, then builds that many
        // items through the given CREATOR. A list of 3 reads the count 3 and then calls
        // createFromParcel three times. A null list, written as -1, comes back as null rather than
        // empty.
        categoryItems = in.createTypedArrayList(RecoveryOrderCategoryItemBean.CREATOR);
        sortCategoryItems = in.createTypedArrayList(RecoveryOrderCategoryItemBean.CREATOR);
        skipType = in.readInt();
        contractShopId = in.readString();
        customerType = in.readInt();
        refuse = in.readString();
        distance = in.readString();
        takeTime = in.readString();
        customerRemark = in.readString();
        // riderStatisticsBeanList is declared much later but is read here, after customerRemark,
        // because that is where writeToParcel puts it.
        riderStatisticsBeanList = in.createTypedArrayList(RiderStatisticsBean.CREATOR);
        orderMediaFiles = in.createTypedArrayList(OrderMediaFilesBean.CREATOR);
        // mediaFiles is read between orderMediaFiles and orderLog. riderOrderMediaFiles comes
        // further down, after remark, even though all three media lists share
        // OrderMediaFilesBean.CREATOR.
        mediaFiles = in.createTypedArrayList(OrderMediaFilesBean.CREATOR);
        orderLog = in.createTypedArrayList(OrderLogBean.CREATOR);
        placedTime = in.readString();
        seller = in.readParcelable(SellerInfo.class.getClassLoader());
        remark = in.readString();
        riderOrderMediaFiles = in.createTypedArrayList(OrderMediaFilesBean.CREATOR);
        preDate = in.readString();
        preTime = in.readString();
        auditLogList = in.createTypedArrayList(AuditLogBean.CREATOR);
        // createStringArrayList mirrors writeStringList: a count followed by that many strings,
        // with -1 giving null.
        tradeButtonType = in.createStringArrayList();
        bigbOrderId = in.readString();
        orderUserType = in.readInt();
        needForklift = in.readInt();
        estimatedGrossProfit = in.readString();
        unpaidAmount = in.readString();
        mineStatus = in.readInt();
        vanTypeName = in.readString();
        vanType = in.readInt();
        sortStatus = in.readInt();
        // buttons is the last value in the Parcel. Appending a new field after it, in both this
        // constructor and writeToParcel, keeps every earlier position unchanged.
        buttons = in.createStringArray();
    }

    /**
     * Writes each parceled field in the exact order the Parcel constructor reads them. categoryMap
     * is the only field left out. flags is passed unchanged to the nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderId);
        dest.writeString(orderNo);
        dest.writeString(riderId);
        dest.writeString(riderName);
        dest.writeString(shopId);
        dest.writeString(shopName);
        dest.writeString(riderOrderId);
        dest.writeString(customerName);
        dest.writeString(customerTel);
        dest.writeString(strCustomerAddress);
        dest.writeString(customerAddressName);
        // writeParcelable stores the bean's class name ahead of its contents, which is why the
        // reading side supplies a class loader.
        dest.writeParcelable(customerAddress, flags);
        dest.writeParcelable(address, flags);
        dest.writeString(category);
        dest.writeInt(orderStatus);
        dest.writeInt(status);
        dest.writeString(riderOrderStatus);
        dest.writeString(riderRemarks);
        dest.writeString(riderRemark);
        dest.writeString(createDate);
        dest.writeInt(feeType);
        dest.writeString(orderPrice);
        // writeTypedList writes the element count and then each element's own writeToParcel
        // output, or -1 for a null list. The reading side relies on that count.
        dest.writeTypedList(categoryItems);
        dest.writeTypedList(sortCategoryItems);
        dest.writeInt(skipType);
        dest.writeString(contractShopId);
        dest.writeInt(customerType);
        dest.writeString(refuse);
        dest.writeString(distance);
        dest.writeString(takeTime);
        dest.writeString(customerRemark);
        dest.writeTypedList(riderStatisticsBeanList);
        dest.writeTypedList(orderMediaFiles);
        dest.writeTypedList(mediaFiles);
        dest.writeTypedList(orderLog);
        dest.writeString(placedTime);
        // seller sits between placedTime and remark in the Parcel, and the constructor reads it at
        // the same point.
        dest.writeParcelable(seller, flags);
        dest.writeString(remark);
        dest.writeTypedList(riderOrderMediaFiles);
        dest.writeString(preDate);
        dest.writeString(preTime);
        dest.writeTypedList(auditLogList);
        dest.writeStringList(tradeButtonType);
        dest.writeString(bigbOrderId);
        dest.writeInt(orderUserType);
        dest.writeInt(needForklift);
        dest.writeString(estimatedGrossProfit);
        dest.writeString(unpaidAmount);
        dest.writeInt(mineStatus);
        dest.writeString(vanTypeName);
        dest.writeInt(vanType);
        // sortStatus is the second-to-last value written, just before buttons.
        dest.writeInt(sortStatus);
        // A null array is written as -1, and createStringArray turns it back into null.
        dest.writeStringArray(buttons);
    }

    /**
     * Returns 0, which declares no special contents such as file descriptors for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel defers to the Parcel constructor. newArray only allocates an array of nulls
     * of the requested size, for callers that read typed arrays.
     */
    public static final Creator<ReceivingOrderBean> CREATOR = new Creator<ReceivingOrderBean>() {
        @Override
        public ReceivingOrderBean createFromParcel(Parcel in) {
            return new ReceivingOrderBean(in);
        }

        @Override
        public ReceivingOrderBean[] newArray(int size) {
            return new ReceivingOrderBean[size];
        }
    };

    /**
     * Returns the stored array itself, so changes through the result alter this object. The list
     * getters below behave the same way.
     */
    public String[] getButtons() {
        return buttons;
    }

    /**
     * Keeps the caller's array reference. A later change to that array shows up here and in the
     * next writeToParcel.
     */
    public void setButtons(String[] buttons) {
        this.buttons = buttons;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getRiderName() {
        return riderName;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getRiderOrderId() {
        return riderOrderId;
    }

    public void setRiderOrderId(String riderOrderId) {
        this.riderOrderId = riderOrderId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    /**
     * This is the plain-text address, separate from the CustomerAddressBean returned by
     * getCustomerAddress and from the one returned by getAddress.
     */
    public String getStrCustomerAddress() {
        return strCustomerAddress;
    }

    public CustomerAddressBean getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(CustomerAddressBean customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setStrCustomerAddress(String strCustomerAddress) {
        this.strCustomerAddress = strCustomerAddress;
    }

    public String getCustomerAddressName() {
        return customerAddressName;
    }

    public void setCustomerAddressName(String customerAddressName) {
        this.customerAddressName = customerAddressName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRiderOrderStatus() {
        return riderOrderStatus;
    }

    public void setRiderOrderStatus(String riderOrderStatus) {
        this.riderOrderStatus = riderOrderStatus;
    }

    public String getRiderRemarks() {
        return riderRemarks;
    }

    public void setRiderRemarks(String riderRemarks) {
        this.riderRemarks = riderRemarks;
    }

    public String getRiderRemark() {
        return riderRemark;
    }

    public void setRiderRemark(String riderRemark) {
        this.riderRemark = riderRemark;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public List<RecoveryOrderCategoryItemBean> getCategoryItems() {
        return categoryItems;
    }

    public void setCategoryItems(List<RecoveryOrderCategoryItemBean> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public List<RecoveryOrderCategoryItemBean> getSortCategoryItems() {
        return sortCategoryItems;
    }

    public void setSortCategoryItems(List<RecoveryOrderCategoryItemBean> sortCategoryItems) {
        this.sortCategoryItems = sortCategoryItems;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public String getContractShopId() {
        return contractShopId;
    }

    public void setContractShopId(String contractShopId) {
        this.contractShopId = contractShopId;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getRefuse() {
        return refuse;
    }

    public void setRefuse(String refuse) {
        this.refuse = refuse;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    /**
     * Exposes the LinkedHashMap through the Map type, and iteration still follows insertion order.
     * The value stays null until setCategoryMap runs on this instance, including on copies built
     * from a Parcel.
     */
    public Map<String, Integer> getCategoryMap() {
        return categoryMap;
    }

    /**
     * Accepts only a LinkedHashMap, so callers cannot store an unordered map here. The reference
     * is kept as given.
     */
    public void setCategoryMap(LinkedHashMap<String, Integer> categoryMap) {
        this.categoryMap = categoryMap;
    }


    public List<RiderStatisticsBean> getRiderStatisticsBeanList() {
        return riderStatisticsBeanList;
    }

    public void setRiderStatisticsBeanList(List<RiderStatisticsBean> riderStatisticsBeanList) {
        this.riderStatisticsBeanList = riderStatisticsBeanList;
    }

    public List<OrderMediaFilesBean> getOrderMediaFiles() {
        return orderMediaFiles;
    }

    public void setOrderMediaFiles(List<OrderMediaFilesBean> orderMediaFiles) {
        this.orderMediaFiles = orderMediaFiles;
    }

    public List<OrderLogBean> getOrderLog() {
        return orderLog;
    }

    public void setOrderLog(List<OrderLogBean> orderLog) {
        this.orderLog = orderLog;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    /**
     * address is a second CustomerAddressBean, independent of customerAddress. Setting one never
     * changes the other.
     */
    public CustomerAddressBean getAddress() {
        return address;
    }

    public void setAddress(CustomerAddressBean address) {
        this.address = address;
    }

    /**
     * mediaFiles is distinct from orderMediaFiles and riderOrderMediaFiles, although all three
     * hold OrderMediaFilesBean items.
     */
    public List<OrderMediaFilesBean> getMediaFiles() {
        return mediaFiles;
    }

    public void setMediaFiles(List<OrderMediaFilesBean> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public String getPlacedTime() {
        return placedTime;
    }

    public void setPlacedTime(String placedTime) {
        this.placedTime = placedTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public SellerInfo getSeller() {
        return seller;
    }

    public void setSeller(SellerInfo seller) {
        this.seller = seller;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<OrderMediaFilesBean> getRiderOrderMediaFiles() {
        return riderOrderMediaFiles;
    }

    public void setRiderOrderMediaFiles(List<OrderMediaFilesBean> riderOrderMediaFiles) {
        this.riderOrderMediaFiles = riderOrderMediaFiles;
    }

    public String getPreDate() {
        return preDate;
    }

    public void setPreDate(String preDate) {
        this.preDate = preDate;
    }

    public String getPreTime() {
        return preTime;
    }

    public void setPreTime(String preTime) {
        this.preTime = preTime;
    }

    public List<AuditLogBean> getAuditLogList() {
        return auditLogList;
    }

    public void setAuditLogList(List<AuditLogBean> auditLogList) {
        this.auditLogList = auditLogList;
    }

    /**
     * Returns the list itself, which is null if it was null when written to the Parcel.
     */
    public List<String> getTradeButtonType() {
        return tradeButtonType;
    }

    public void setTradeButtonType(List<String> tradeButtonType) {
        this.tradeButtonType = tradeButtonType;
    }

    public String getBigbOrderId() {
        return bigbOrderId;
    }

    public void setBigbOrderId(String bigbOrderId) {
        this.bigbOrderId = bigbOrderId;
    }

    public int getOrderUserType() {
        return orderUserType;
    }

    public void setOrderUserType(int orderUserType) {
        this.orderUserType = orderUserType;
    }

    /**
     * Returns the raw int. No boolean conversion or range check happens in this class.
     */
    public int getNeedForklift() {
        return needForklift;
    }

    public void setNeedForklift(int needForklift) {
        this.needForklift = needForklift;
    }

    /**
     * Like the other amounts, this is text that is never parsed here.
     */
    public String getEstimatedGrossProfit() {
        return estimatedGrossProfit;
    }

    public void setEstimatedGrossProfit(String estimatedGrossProfit) {
        this.estimatedGrossProfit = estimatedGrossProfit;
    }

    public String getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(String unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public int getMineStatus() {
        return mineStatus;
    }

    public void setMineStatus(int mineStatus) {
        this.mineStatus = mineStatus;
    }

    public String getVanTypeName() {
        return vanTypeName;
    }

    public void setVanTypeName(String vanTypeName) {
        this.vanTypeName = vanTypeName;
    }

    public int getVanType() {
        return vanType;
    }

    public void setVanType(int vanType) {
        this.vanType = vanType;
    }

    public int getSortStatus() {
        return sortStatus;
    }

    /**
     * Only changes this instance. A copy already written to a Parcel keeps the old value.
     */
    public void setSortStatus(int sortStatus) {
        this.sortStatus = sortStatus;
    }
}
