/*
 * Holds one rider's id, name, mobile, role and rider number, together with several per-status
 * order counters and a selection flag. Everything is exposed through plain getters and setters
 * with no logic between them. Fields are declared both at the top and between the accessors. Java
 * still gives every int 0, the boolean false and every String null wherever it is declared. The
 * class is not Parcelable.
 */
package com.ralnetra.response;

public class RiderInfo{
    /**
     * Because the field is named isSelect, its accessors are isSelect() and setSelect(boolean).
     * setSelect is the only member that changes it.
     */
    private boolean isSelect;

    private int auditFailureCount;//审核未通过的订单数量

    /**
     * Stored as any int passed in. No range is checked.
     */
    private int auditorLevel;

    private int distributionTotal;//已分配的订单数
    private int unallocatedTotal;//待分配的

    private String id;
    private String mobile;//小二手机号
    private String name;

    /**
     * Like the other counters, it takes negative or any other values without checks. Nothing in
     * this class derives one counter from another.
     */
    private int noTradedTotal;
    private int unconfirmedOrderCount;//待确认订单数量

    public void setAuditFailureCount(int auditFailureCount) {
        this.auditFailureCount = auditFailureCount;
    }
    public int getAuditFailureCount() {
        return auditFailureCount;
    }

    public void setAuditorLevel(int auditorLevel) {
        this.auditorLevel = auditorLevel;
    }
    public int getAuditorLevel() {
        return auditorLevel;
    }

    public void setDistributionTotal(int distributionTotal) {
        this.distributionTotal = distributionTotal;
    }
    public int getDistributionTotal() {
        return distributionTotal;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getMobile() {
        return mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setNoTradedTotal(int noTradedTotal) {
        this.noTradedTotal = noTradedTotal;
    }
    public int getNoTradedTotal() {
        return noTradedTotal;
    }

    private String riderNo;
    public void setRiderNo(String riderNo) {
        this.riderNo = riderNo;
    }
    public String getRiderNo() {
        return riderNo;
    }

    private String riderRole;//体系角色
    public void setRiderRole(String riderRole) {
        this.riderRole = riderRole;
    }
    public String getRiderRole() {
        return riderRole;
    }

    private int unReceiveOrderCount;//待领取订单数量

    public void setUnReceiveOrderCount(int unReceiveOrderCount) {
        this.unReceiveOrderCount = unReceiveOrderCount;
    }

    public int getUnReceiveOrderCount() {
        return unReceiveOrderCount;
    }

    public void setUnallocatedTotal(int unallocatedTotal) {
        this.unallocatedTotal = unallocatedTotal;
    }

    public int getUnallocatedTotal() {
        return unallocatedTotal;
    }

    private int unauditedOrderCount;//待审核订单

    public void setUnauditedOrderCount(int unauditedOrderCount) {
        this.unauditedOrderCount = unauditedOrderCount;
    }

    public int getUnauditedOrderCount() {
        return unauditedOrderCount;
    }

    public void setUnconfirmedOrderCount(int unconfirmedOrderCount) {
        this.unconfirmedOrderCount = unconfirmedOrderCount;
    }

    public int getUnconfirmedOrderCount() {
        return unconfirmedOrderCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select, so the assignment needs no this prefix to reach the field.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
