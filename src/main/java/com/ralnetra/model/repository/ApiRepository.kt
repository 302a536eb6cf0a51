/*
 * Wraps ApiService endpoints for login, shops, rider data, type lists, app version and config in
 * suspend functions that return the service's ResponseData unchanged. Each call goes through the
 * inherited request, which moves it to the IO dispatcher and rethrows whatever the service throws;
 * no state is kept between calls.
 */
package com.ralnetra.model.repository

import com.alibaba.fastjson.JSONObject
import com.ralnetra.model.bean.CustomerTypeInfo
import com.ralnetra.model.bean.LoginBean
import com.ralnetra.model.bean.PersonalInfoBean
import com.ralnetra.model.bean.ResponseData
import com.ralnetra.model.bean.SendBean
import com.ralnetra.model.bean.ShopListBean
import com.ralnetra.model.remote.ApiService
import com.ralnetra.response.CategoryInfoBean
import com.ralnetra.response.ConfigInfo
import com.ralnetra.response.UpdateVersionBean

class ApiRepository(private val service: ApiService) : BaseRepository() {
    /**
     * Only the mobile number varies; the second SendBean field is always the fixed string "0".
     */
    suspend fun sendCode(mobile: String): ResponseData<JSONObject> = request { service.sendCode(SendBean(mobile, "0")) }
    suspend fun login(bean: LoginBean): ResponseData<JSONObject> = request { service.login(bean) }
    suspend fun logout(): ResponseData<JSONObject> = request { service.logout() }
    suspend fun shops(): ResponseData<ShopListBean> = request { service.shops() }
    suspend fun riderInfo(): ResponseData<PersonalInfoBean> = request { service.riderInfo() }
    /**
     * Returns the same PersonalInfoBean type as riderInfo but calls the separate mainPoint
     * endpoint.
     */
    suspend fun mainPointNum(): ResponseData<PersonalInfoBean> = request { service.mainPoint() }

    suspend fun getCustomerTypeList(): ResponseData<List<CustomerTypeInfo>> = request { service.getCustomerTypeList() }

    suspend fun getContractList(): ResponseData<List<CategoryInfoBean>> = request { service.getContractList() }

    suspend fun getXhsTypeList(): ResponseData<List<CustomerTypeInfo>> = request { service.getXhsTypeList() }

    suspend fun getAppVersion(): ResponseData<UpdateVersionBean> = request { service.getAppVersion() }
    suspend fun getAppConfig(): ResponseData<ConfigInfo> = request { service.getAppConfig() }

}
