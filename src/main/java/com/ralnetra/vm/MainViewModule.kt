/*
 * ViewModel for the main screen that holds the rider profile, pending counts, shop list and the
 * flags that show or hide each feature. Each fetch first shows whatever PersistentInMemory already
 * has, then runs the repo call through launchOnlyResult. On success it writes the result to the
 * cache and LiveData and calls ok. The groupType values of the loaded shops set the feature flags
 * in processGroupTypeShow. getShops then overrides sellingGoods with the server's isCanSell, so
 * that call must come after processGroupTypeShow.
 */
package com.ralnetra.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.ralnetra.common.init
import com.ralnetra.common.ShowLog
import com.ralnetra.model.bean.PersonalInfoBean
import com.ralnetra.model.bean.Shop
import com.ralnetra.model.bean.ShopListBean
import com.ralnetra.model.repository.ApiRepository
import com.ralnetra.response.ConfigInfo
import com.ralnetra.response.UpdateVersionBean
import com.ralnetra.utils.LogUtil
import com.ralnetra.utils.PersistentInMemory
import java.util.Collections

class MainViewModule(private val repo: ApiRepository) : BaseViewModule() {
    val personalInfoBean = MutableLiveData<PersonalInfoBean>()
    val configInfo = MutableLiveData<ConfigInfo>()

    /** 超級賬戶/運營/財務權限 */
    val superRole = MutableLiveData<Boolean>().init(false)
    /** 是否為普通賬戶，即不是運營/財務賬戶 */
    val normalRole = MutableLiveData<Boolean>().init(true)
    /** 接单 存货 售货 售货记录*/
    val receivingOrder = MutableLiveData<Boolean>().init(true)
    val receivingGoods = MutableLiveData<Boolean>().init(true)
    val sellingGoods = MutableLiveData<Boolean>().init(true)
    val salesOrderRecords = MutableLiveData<Boolean>().init(true)
    val car = MutableLiveData<Boolean>().init(true)
    val carOrderRecord = MutableLiveData<Boolean>().init(true)
    val orderExamine = MutableLiveData<Boolean>().init(true)
    val contractMerchant = MutableLiveData<Boolean>().init(true)
    /**
     * Unlike most flags this starts false, so credit verification stays hidden until
     * processGroupTypeShow finds a group type 1, 3 or 5.
     */
    val creditVerification = MutableLiveData<Boolean>().init(false)
    val transferOrderRecord = MutableLiveData<Boolean>().init(true)

    /** 售货记录权限 */
    val salesOrderRecordsTwo = MutableLiveData<Boolean>().init(false)
    /** 卖货跳兑点 */
    val isShowPointExchange = MutableLiveData<Boolean>().init(false)

    /** 超级运营角色ID */
    val superRoleArr = arrayListOf(6)

    /** 台麻角色ID */
    val businessExpendArr = arrayListOf(4)

    /** 接单 权限的ArrayList */
    val receivingOrderArr = arrayListOf(1, 3, 4, 5)

    /** 存货 权限的ArrayList */
    val receivingGoodsArr = arrayListOf(1, 3, 4, 5, 6)


    /** 卖货 权限的ArrayList */
    val sellingGoodsArr = arrayListOf(1, 2, 3, 4, 5)

    val salesOrderRecordsArr = arrayListOf(1, 2, 3, 4, 5)


    /**
     * Only group type 0 enables car, so a rider whose shops are all types 1 to 6 never sees it.
     */
    val carArr = arrayListOf(0)

    val carOrderRecordArr = arrayListOf(0)


    val contractMerchantArr = arrayListOf(1, 3, 4, 5)

    val orderExaminetArr = arrayListOf(1, 2, 3, 4, 5, 6)

    val creditVerificationArr = arrayListOf(1, 3, 5)

    val transferOrderRecordArr = arrayListOf(1, 3, 4, 5, 6)

    /**
     * processGroupTypeShow reads this list, so every change to it must be followed by that call
     * for the flags to stay in step.
     */
    val shopListBean = ObservableArrayList<Shop>()

    /**
     * 查询骑手信息
     * @param ok Function0<Unit>
     */
    fun getRiderInfo(ok: () -> Unit) {
        // Shows the cached profile at once, before the network result replaces it.
        personalInfoBean.value = PersistentInMemory.getInstance().getPersonalInfoBean()
        launchOnlyResult({ repo.riderInfo() }, {
            ShowLog.w(it.toString())
            personalInfoBean.value = it
            PersistentInMemory.getInstance().userId = it.id
            PersistentInMemory.getInstance().personalInfoBean = it

            // 手机号中间四位打码
            val mobile = it.mobile
            // Masks the middle digits, for example 13812345678 becomes 138****5678. The number
            // needs at least 7 characters, or substring throws.
            personalInfoBean.value!!.mobile = "${mobile.substring(0,3)}****${mobile.substring(7)}"
            ok()
        })
    }

    fun getPointInfo(ok: () -> Unit) {
        personalInfoBean.value = PersistentInMemory.getInstance().getPersonalInfoBean()
        launchOnlyResult({ repo.mainPointNum() }, {
            ShowLog.w(it.toString())

            // The counts are written into the cached bean set just above. If no bean is cached,
            // the value is null and these counts are dropped.
            personalInfoBean.value?.auditFailureCount = it.auditFailureCount
            personalInfoBean.value?.distributionTotal = it.distributionTotal
            personalInfoBean.value?.noTradedTotal = it.noTradedTotal
            personalInfoBean.value?.unReceiveOrderCount = it.unReceiveOrderCount
            personalInfoBean.value?.unallocatedTotal = it.unallocatedTotal
            personalInfoBean.value?.unauditedOrderCount = it.unauditedOrderCount
            personalInfoBean.value?.unconfirmedOrderCount = it.unconfirmedOrderCount
            // The counts were changed inside the same object, so assigning it back is what makes
            // observers fire.
            personalInfoBean.value = personalInfoBean.value
            ok()
        })
    }

    /**
     * 查询骑手店铺列表
     * @param ok Function1<ShopListBean, Unit>
     */
    fun getShops(ok: (ShopListBean) -> Unit) {

        // A null cache is treated as an empty list, so nothing is shown until the network call
        // returns.
        var tempShopList = PersistentInMemory.getInstance().shopList
        if (tempShopList == null) {
            tempShopList = ArrayList()
        }
        if (tempShopList.isNotEmpty()) {
            val cachedShops = ArrayList(tempShopList)
            shopListBean.clear()
            shopListBean.addAll(cachedShops)
            processGroupTypeShow()
        }
        launchOnlyResult({ repo.shops() }, {
            ShowLog.w(it.toString())
            shopListBean.clear()
            shopListBean.addAll(it.shopList)
            PersistentInMemory.getInstance().shopList = shopListBean

            // Only the value 1 counts as true; 0 or any other value gives false.
            val isBigb = (it.isBigB == 1)
            LogUtil.w("MainViewModule", "it.isBigB = ${it.isBigB} ; isBigb = $isBigb")

            PersistentInMemory.getInstance().isReceivingBigB = isBigb

            processGroupTypeShow()

            // This replaces the sellingGoods value that processGroupTypeShow just set, and
            // salesOrderRecordsTwo is always its opposite.
            if(it.isCanSell == 1){
                sellingGoods.value = true
                salesOrderRecordsTwo.value = false
            }else{
                sellingGoods.value = false
                salesOrderRecordsTwo.value = true
            }
            isShowPointExchange.value = it.pointExchange == 1
            ok(it)
        })
    }

    /**
    获取商户列表
     */
    fun getCustomerTypeList(ok: () -> Unit) {
        launchOnlyResult({ repo.getCustomerTypeList() }, {
            PersistentInMemory.getInstance().setCustomerTypeInfoList(it)
            ok()
        })
    }


    /**
     * 获取契约商家接口
     */
    fun getContractList(ok: () -> Unit) {
        launchOnlyResult({ repo.getContractList() }, {
            PersistentInMemory.getInstance().categoryInfoBeanList = it
            ok()
        })
    }

    /**
    获取星火商户列表
     */
    fun getXhsTypeList(ok: () -> Unit) {
        launchOnlyResult({ repo.getXhsTypeList() }, {
            PersistentInMemory.getInstance().setXhsTypeInfoList(it)
            ok()
        })
    }

    fun logout(ok: () -> Unit) {
        launchOnlyResult({ repo.logout() }, {
            ok()
        })
    }

    fun getAppVersion(ok: (UpdateVersionBean) -> Unit) {
        // ok is passed straight through as the success handler, so it receives the repo result
        // unchanged.
        launchOnlyResult({ repo.getAppVersion() }, ok)
    }

    fun getAppConfig(ok: (ConfigInfo) -> Unit){
        launchOnlyResult({ repo.getAppConfig() }, ok)
    }

    fun processGroupTypeShow() {
        // Gives one entry per shop with duplicates kept. Two shops of type 4 give [4, 4], size 2,
        // so the single-role checks below all fail.
        val ids = shopListBean.map { return@map it.groupType }
        ShowLog.w(ids.toString())
        // Each single-role flag needs exactly one shop of that type. With shops [6], superRole is
        // true and normalRole is false.
        PersistentInMemory.getInstance().isBusinessExpend = (ids.size == 1 && ids[0] == 4)
        PersistentInMemory.getInstance().isReclaimRole = (ids.size == 1 && ids[0] == 5)
        superRole.value = (ids.size == 1 && ids[0] == 6)
        PersistentInMemory.getInstance().isSuperRole = (superRole.value == true)
        // This is always the negation of superRole, including when the list is empty.
        normalRole.value = ids.size != 1 || ids[0] != 6

        // disjoint is false when the lists share an element. With ids [2], receivingOrder is false
        // but sellingGoods is true. An empty ids list turns every flag here false.
        receivingOrder.value = !Collections.disjoint(receivingOrderArr, ids)
        receivingGoods.value = !Collections.disjoint(receivingGoodsArr, ids)
        sellingGoods.value = !Collections.disjoint(sellingGoodsArr, ids)
        car.value = !Collections.disjoint(carArr, ids)
        carOrderRecord.value = !Collections.disjoint(carOrderRecordArr, ids)
        contractMerchant.value = !Collections.disjoint(contractMerchantArr, ids)
        orderExamine.value = !Collections.disjoint(orderExaminetArr, ids)
        creditVerification.value = !Collections.disjoint(creditVerificationArr, ids)
        transferOrderRecord.value = !Collections.disjoint(transferOrderRecordArr, ids)
    }

}
