/*
 * Holds one entry of an order's history (status code, time, operator, operation and remark) and
 * implements Parcelable so a list of entries can be passed between screens. The Parcel constructor
 * mirrors writeToParcel field for field. CREATOR is what the platform calls to rebuild single
 * entries and arrays of them.
 */
package com.ralnetra.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单日志：one entry of an order's history.
 */
public class OrderLogBean implements Parcelable {

    /**
     * status is an int code; unlike AuditLogBean, no values are noted for it here.
     */
    private int status;
    private String createDate;
    private String operator;
    private String operation;
    private String remark;

    public OrderLogBean() {
    }

    /**
     * The order is one int, then createDate, operator, operation and remark. createDate comes
     * before operator here, the reverse of AuditLogBean, so code that copies between the two must
     * not assume the same sequence.
     */
    protected OrderLogBean(Parcel in) {
        status = in.readInt();
        createDate = in.readString();
        operator = in.readString();
        operation = in.readString();
        remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(createDate);
        dest.writeString(operator);
        dest.writeString(operation);
        dest.writeString(remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderLogBean> CREATOR = new Creator<OrderLogBean>() {
        @Override
        public OrderLogBean createFromParcel(Parcel in) {
            return new OrderLogBean(in);
        }

        @Override
        public OrderLogBean[] newArray(int size) {
            return new OrderLogBean[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
