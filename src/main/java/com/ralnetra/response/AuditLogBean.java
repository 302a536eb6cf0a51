/*
 * Holds one audit step of an order (its status, operator, creation and update times and remark)
 * and makes it Parcelable so it can travel in an Intent or Bundle. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them. CREATOR is the entry point the
 * platform uses to rebuild single instances and arrays of them.
 */
package com.ralnetra.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 审核记录：one approval step of an audited order.
 */
public class AuditLogBean implements Parcelable {

    private int status;//0 待审核, 1 已拒绝, 2 已同意
    private String operator;
    private String createDate;
    private String updateDate;
    private String remark;

    public AuditLogBean() {
    }

    /**
     * Reads status as an int, then four Strings. Adding a field means adding it at the same
     * position here and in writeToParcel; otherwise every later field is read from the wrong slot.
     */
    protected AuditLogBean(Parcel in) {
        status = in.readInt();
        operator = in.readString();
        createDate = in.readString();
        updateDate = in.readString();
        remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(operator);
        dest.writeString(createDate);
        dest.writeString(updateDate);
        dest.writeString(remark);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuditLogBean> CREATOR = new Creator<AuditLogBean>() {
        @Override
        public AuditLogBean createFromParcel(Parcel in) {
            return new AuditLogBean(in);
        }

        @Override
        public AuditLogBean[] newArray(int size) {
            return new AuditLogBean[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
