/*
 * Declares the app's HTTP endpoints as suspend functions, so each call must run inside a coroutine
 * and returns only once the response has been parsed. Every method yields a ResponseData wrapper,
 * and its type argument decides how the payload is mapped: login, sendCode and logout keep it as a
 * fastjson JSONObject, while the others bind it to bean types such as ShopListBean. Only login and
 * sendCode send a body, serialized from LoginBean or SendBean, and getOrderPage adds showType as a
 * query parameter. getUserInfo and riderInfo call the same path and differ only in the payload
 * type and the header.
 */
package com.ralnetra.model.remote

import com.alibaba.fastjson.JSONObject
import com.ralnetra.model.bean.CustomerTypeInfo
import com.ralnetra.model.bean.LoginBean
import com.ralnetra.model.bean.PersonalInfoBean
import com.ralnetra.model.bean.ResponseData
import com.ralnetra.model.bean.SendBean
import com.ralnetra.model.bean.ShopListBean
import com.ralnetra.response.CategoryInfoBean
import com.ralnetra.response.ConfigInfo
import com.ralnetra.response.ReceivingOrderResultBean
import com.ralnetra.response.UpdateVersionBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each path starts with a slash, so Retrofit resolves it against the host root of the base URL and
 * drops any path segment the base URL carries. For example, with a base URL ending in /v1/, login
 * still goes to /api/login/by/mobile on that host.
 */
interface ApiService {

    //登录
    @POST("/api/login/by/mobile")
    @Headers("Content-Type:application/json")
    suspend fun login(@Body bean: LoginBean): ResponseData<JSONObject>

    //发送验证码
    @POST("/api/sms/by/login")
    @Headers("Content-Type:application/json")
    suspend fun sendCode(@Body bean: SendBean): ResponseData<JSONObject>

    /**
     * 退出登录
     */
    @POST("/api/logout")
    @Headers("Content-Type:application/json")
    suspend fun logout(): ResponseData<JSONObject>


    /**
     * 获取合同类型列表
     */
    @GET("/api/contract_sale/contract_category")
    suspend fun getXhsTypeList(): ResponseData<List<CustomerTypeInfo>>

    /**
     * 合同类别
     */
    @GET("/api/category/contract/list")
    suspend fun getContractList():ResponseData<List<CategoryInfoBean>>

    /**
     * 获取客户类别列表
     */
    @GET("/api/customer/select")
    @Headers("Content-Type:application/json")
    suspend fun getCustomerTypeList(): ResponseData<List<CustomerTypeInfo>>

    /**
     * 获取用户基本信息
     */
    @GET("/api/rider/riderInfo")
    suspend fun getUserInfo(): ResponseData<String>

    /**
     * 获取系统配置信息
     */
    @GET("/api/config/get")
    @Headers("Content-Type:application/json")
    suspend fun getAppConfig(): ResponseData<ConfigInfo>


    /**
     * 获取app版本信息
     */
    @GET("/api/app_version/latest")
    @Headers("Content-Type:application/json")
    suspend fun getAppVersion(): ResponseData<UpdateVersionBean>


    /**
     * 订单查询
     */
    @GET("/api/user/order/orderPage")
    suspend fun getOrderPage(@Query("showType")showType: Int): ResponseData<ReceivingOrderResultBean>

    /**
     * 获取个人资料
     */
    @GET("/api/rider/riderInfo")
    @Headers("Content-Type:application/json")
    suspend fun riderInfo(): ResponseData<PersonalInfoBean>

    /**
     * 获取商家信息
     */
    @GET("/api/rider/shops")
    @Headers("Content-Type:application/json")
    suspend fun shops() : ResponseData<ShopListBean>


    /**
     * 获取路书信息
     */
    @GET("/api/rider/track-point")
    @Headers("Content-Type:application/json")
    suspend fun  mainPoint():ResponseData<PersonalInfoBean>

}
