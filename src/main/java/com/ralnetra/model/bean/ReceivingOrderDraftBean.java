/*
 * Plain mutable holder with no logic: each of its ten private fields has a matching getter and
 * setter, and nothing is validated or derived. It gathers two order id strings, two int type codes
 * plus typeView, a shop bean, a remark, goods and file lists, a jumpType code and one boolean
 * flag.
 */
package com.ralnetra.model.bean;

import com.ralnetra.response.MailShopBean;
import com.ralnetra.view.base.GoodsInfoBean;

import java.util.List;

public class ReceivingOrderDraftBean {

    /**
     * Until they are set, the int fields read 0, the flag reads false and the object fields read
     * null, so a fresh instance reports typeView 0.
     */
    private int jumpType;

    private String orderId;

    private String bigBOrderId;

    private int orderType;

    /**
     * 订单类型：0;普通订单 1;调度单
     */
    private int typeView;

    private MailShopBean mailShopBean;

    private boolean isClickShouHuo;

    private String remark;

    private List<GoodsInfoBean> goodsInfoBeanList;

    private List<FileInfoBean> fileList;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBigBOrderId() {
        return bigBOrderId;
    }

    public void setBigBOrderId(String bigBOrderId) {
        this.bigBOrderId = bigBOrderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getTypeView() {
        return typeView;
    }

    public void setTypeView(int typeView) {
        this.typeView = typeView;
    }

    public MailShopBean getMailShopBean() {
        return mailShopBean;
    }

    public void setMailShopBean(MailShopBean mailShopBean) {
        this.mailShopBean = mailShopBean;
    }

    public boolean isClickShouHuo() {
        return isClickShouHuo;
    }

    /**
     * The field is named isClickShouHuo but its accessors are isClickShouHuo() and
     * setClickShouHuo(), so java.beans introspection sees a property named clickShouHuo, while
     * field-based serializers such as Gson use the field name isClickShouHuo.
     */
    public void setClickShouHuo(boolean clickShouHuo) {
        isClickShouHuo = clickShouHuo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<GoodsInfoBean> getGoodsInfoBeanList() {
        return goodsInfoBeanList;
    }

    public void setGoodsInfoBeanList(List<GoodsInfoBean> goodsInfoBeanList) {
        this.goodsInfoBeanList = goodsInfoBeanList;
    }

    public List<FileInfoBean> getFileList() {
        return fileList;
    }

    /**
     * Stores the caller's list as is, so later changes to that list are visible through
     * getFileList().
     */
    public void setFileList(List<FileInfoBean> fileList) {
        this.fileList = fileList;
    }
}
