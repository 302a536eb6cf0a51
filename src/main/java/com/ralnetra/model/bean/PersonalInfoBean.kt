package com.ralnetra.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PersonalInfoBean(
        var distributionTotal: Int,//待派单
        var id: String,//骑手id
        var mobile: String,//骑手电话
        var name: String,//骑手名称
        var noTradedTotal: Int,//未成交订单数量
        var riderNo: String,//骑手工号
        var riderRole: String,//骑手等级
        var unallocatedTotal: Int,//未分配
        var unReceiveOrderCount:Int,//未接单
        var unauditedOrderCount:Int,//待审核
        var unconfirmedOrderCount:Int,//待确认
        var auditFailureCount:Int,//审核失败
        var isSelect :Boolean,
        var riderType:Int//骑手类型1:全程2:三方
) :Parcelable
