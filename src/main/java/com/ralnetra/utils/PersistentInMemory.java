/*
 * Holds process-wide data in one lazily created object: a user id, shop lists, category and
 * customer-type lists, a location, audio device state and role flags. Values live only in memory,
 * so in each new process they are null or false until some caller sets them. Apart from the shop
 * list, each field is a plain getter/setter pair that stores the reference it is given.
 * setShopList also builds the permission map that isShopPermission reads.
 */
package com.ralnetra.utils;

import com.tencent.map.geolocation.TencentLocation;
import com.ralnetra.model.bean.CustomerTypeInfo;
import com.ralnetra.model.bean.PersonalInfoBean;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.response.CategoryInfoBean;
import com.ralnetra.response.ConfigInfo;
import com.ralnetra.response.ShopInfoResp;
import com.ralnetra.response.WalletBankInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersistentInMemory {


    private static PersistentInMemory instance;

    private PersistentInMemory() {
    }

    /**
     * Double-checked creation: the class lock is taken only while no instance exists, and the
     * second check stops two threads that raced past the first from creating two.
     */
    public static PersistentInMemory getInstance() {
        if (instance == null) {
            synchronized (PersistentInMemory.class) {
                if (instance == null) {
                    instance = new PersistentInMemory();
                }
            }
        }
        return instance;
    }

    /**
     * Reports whether the shared instance has been created; no code here sets it back to null.
     */
    public boolean isNull() {
        return instance == null;
    }



    /**
     * Stored by reference; adding to or removing from this list later does not update
     * shopPermissionMap, which only setShopList rebuilds.
     */
    private ArrayList<Shop> shopList;

    private Map<String,Boolean> shopPermissionMap;

    public ArrayList<Shop> getShopList() {
        return shopList;
    }

    public void setShopList(ArrayList<Shop> shopList) {
        this.shopList = shopList;

        // The map is replaced before the empty check, so passing null or an empty list also clears
        // permissions left from an earlier list.
        shopPermissionMap = new HashMap<>();
        if(shopList==null||shopList.isEmpty()){
            return;
        }

        for(Shop shop:shopList){
            // A permission of 1 maps to true and any other value to false; if two shops share an
            // id, the later one wins.
            shopPermissionMap.put(shop.getId(),shop.getPermission()==1);
        }

    }

    /**
     * Returns false before any shop list is set and for ids not in the list; e.g. with shop a at
     * permission 1 and shop b at 0, a gives true while b and an unknown c give false.
     */
    public boolean isShopPermission(String shopId){
        if(shopPermissionMap==null){
            return false;
        }
        if(!shopPermissionMap.containsKey(shopId)){
            return false;
        }

        // Every stored value comes from a comparison, so none is null and the unboxing here cannot
        // throw.
        return shopPermissionMap.get(shopId);
    }


    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    private PersonalInfoBean personalInfoBean;


    public PersonalInfoBean getPersonalInfoBean() {
        return personalInfoBean;
    }

    public void setPersonalInfoBean(PersonalInfoBean personalInfoBean) {
        this.personalInfoBean = personalInfoBean;
    }




    private List<CustomerTypeInfo> customerTypeInfoList;


    public List<CustomerTypeInfo> getCustomerTypeInfoList() {
        return customerTypeInfoList;
    }

    public void setCustomerTypeInfoList(List<CustomerTypeInfo> customerTypeInfoList) {
        this.customerTypeInfoList = customerTypeInfoList;
    }


    private TencentLocation tencentLocation;

    public TencentLocation getTencentLocation() {
        return tencentLocation;
    }

    public void setTencentLocation(TencentLocation tencentLocation) {
        this.tencentLocation = tencentLocation;
    }


    private boolean bluetoothConnected;

    public boolean isBluetoothConnected() {
        return bluetoothConnected;
    }

    public void setBluetoothConnected(boolean bluetoothConnected) {
        this.bluetoothConnected = bluetoothConnected;
    }


    private boolean headSetPlug;

    public boolean isHeadSetPlug() {
        return headSetPlug;
    }

    public void setHeadSetPlug(boolean headSetPlug) {
        this.headSetPlug = headSetPlug;
    }

    private String playingVideoMsgId;

    public String getPlayingVideoMsgId() {
        return playingVideoMsgId;
    }

    public void setPlayingVideoMsgId(String playingVideoMsgId) {
        this.playingVideoMsgId = playingVideoMsgId;
    }


    /**
     * categoryInfoBeanList and categoryInfoTreeList share an element type but are set separately;
     * neither setter touches the other.
     */
    private List<CategoryInfoBean> categoryInfoBeanList;

    public List<CategoryInfoBean> getCategoryInfoBeanList() {
        return categoryInfoBeanList;
    }

    public void setCategoryInfoBeanList(List<CategoryInfoBean> categoryInfoBeanList) {
        this.categoryInfoBeanList = categoryInfoBeanList;
    }


    private List<CustomerTypeInfo> xhsTypeInfoList;

    public List<CustomerTypeInfo> getXhsTypeInfoList() {
        return xhsTypeInfoList;
    }

    public void setXhsTypeInfoList(List<CustomerTypeInfo> xhsTypeInfoList) {
        this.xhsTypeInfoList = xhsTypeInfoList;
    }


    private List<CategoryInfoBean> categoryInfoTreeList;

    public List<CategoryInfoBean> getCategoryInfoTreeList() {
        return categoryInfoTreeList;
    }

    public void setCategoryInfoTreeList(List<CategoryInfoBean> categoryInfoTreeList) {
        this.categoryInfoTreeList = categoryInfoTreeList;
    }


    private String registrationId;

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }



    private List<ShopInfoResp> shopInfoAllList;

    public List<ShopInfoResp> getShopInfoAllList() {
        return shopInfoAllList;
    }

    public void setShopInfoAllList(List<ShopInfoResp> shopInfoAllList) {
        this.shopInfoAllList = shopInfoAllList;
    }


    private WalletBankInfo walletBankInfo;

    public WalletBankInfo getWalletBankInfo() {
        return walletBankInfo;
    }

    public void setWalletBankInfo(WalletBankInfo walletBankInfo) {
        this.walletBankInfo = walletBankInfo;
    }

    /**
     * Like the other boolean flags here, this starts false and changes only through its setter;
     * nothing in this class resets it.
     */
    private boolean isReceivingBigB;

    public boolean isReceivingBigB() {
        return isReceivingBigB;
    }

    public void setReceivingBigB(boolean receivingBigB) {
        isReceivingBigB = receivingBigB;
    }


    private boolean isBusinessExpend;

    public boolean isBusinessExpend() {
        return isBusinessExpend;
    }

    public void setBusinessExpend(boolean businessExpend) {
        isBusinessExpend = businessExpend;
    }



    private boolean isReclaimRole;

    public boolean isReclaimRole() {
        return isReclaimRole;
    }

    public void setReclaimRole(boolean reclaimRole) {
        isReclaimRole = reclaimRole;
    }

    private boolean isShowSale;

    public boolean isShowSale() {
        return isShowSale;
    }

    public void setShowSale(boolean showSale) {
        isShowSale = showSale;
    }


    private boolean isSuperRole;

    public boolean isSuperRole() {
        return isSuperRole;
    }

    public void setSuperRole(boolean superRole) {
        isSuperRole = superRole;
    }


    /**
     * Null until setConfigInfo is called, so readers must handle a missing value.
     */
    private ConfigInfo configInfo;

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }
}
