/*
 * Declares the HTTP endpoints for orders, customers, audits, transfers, wallet and sort orders as
 * a Retrofit interface, which Retrofit turns into an implementation at runtime. Every method
 * returns Call<ResponseBody>, so nothing is sent until the Call is executed or enqueued, and the
 * raw body reaches the caller unparsed and must be closed. Each path starts with a slash, so
 * Retrofit resolves it against the host root of the base URL and drops any path segment the base
 * URL carries. Some paths are declared twice, such as /api/audit/order/page and
 * /api/beyond/audit/order/page: one variant sends a status filter and the other omits it. Objects
 * annotated @Body pass through whichever converter the Retrofit instance was built with, and
 * getSortOrderList's Object status goes through Retrofit's string conversion, by default
 * toString().
 */
package com.ralnetra.model.remote;

import com.ralnetra.model.bean.AddSortReq;
import com.ralnetra.request.AddBigReceivingGoodsReq;
import com.ralnetra.request.AddBusinessCustomerReq;
import com.ralnetra.request.AddCustomerReq;
import com.ralnetra.request.AddReceivingGoodsReq;
import com.ralnetra.request.AddRemarkReq;
import com.ralnetra.request.AppealReq;
import com.ralnetra.request.AssignRiderBeanReq;
import com.ralnetra.request.CreditVerificationInfoReq;
import com.ralnetra.request.GetShouCodeReq;
import com.ralnetra.request.RechargeAccountsReq;
import com.ralnetra.request.SetAdvancePaymentInfoReq;
import com.ralnetra.request.TakeOrderReq;
import com.ralnetra.request.TransferOrderReq;
import com.ralnetra.request.WalletBindingCardReq;
import com.ralnetra.request.WalletRechargeReq;
import com.ralnetra.request.WalletWithdrawReq;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Description:收货的业务处理
 */
public interface ReceivingOrderService {

    /**
     * 收货订单处理
     *
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("/api/order/save")
    Call<ResponseBody> saveReceivingGoods(@Body AddReceivingGoodsReq addReceivingGoodsReq);

    /**
     * 获取店铺会员信息
     *
     * @param shopId
     * @param contractSaleType
     * @param customerType
     * @param keyword
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("/api/contract_shop/with_rider_shop/page")
    Call<ResponseBody> getMailShopKh(@Query("limit") int pageSize, @Query("page") int currentPage,
                                     @Query("shopId") String shopId,
                                     @Query("contractSaleType") String contractSaleType, @Query("customerType") String customerType,
                                     @Query("keyword") String keyword);

    /**
     * Parameter names differ from query names: pageSize goes out as limit and currentPage as page,
     * and Retrofit appends queries in parameter order. For example, getMailShopXhs(20, 1, "s1",
     * null, null, "a", 0, 120.5, 30.2) builds
     * ?limit=20&page=1&shopId=s1&keyword=a&orderByType=0&longitude=120.5&latitude=30.2, because
     * Retrofit skips any query whose value is null. The int and double parameters can never be
     * null, so orderByType, longitude and latitude are sent on every call, even when they are 0 or
     * 0.0.
     */
    @GET("/api/contract_sale/seller/page")
    Call<ResponseBody> getMailShopXhs(@Query("limit") int pageSize, @Query("page") int currentPage,
                                      @Query("shopId") String shopId,
                                      @Query("contractSaleType") String contractSaleType,
                                      @Query("customerType") String customerType,
                                      @Query("keyword") String keyword,
                                      @Query("orderByType") int orderByType,
                                      @Query("longitude") double longitude,
                                      @Query("latitude") double latitude);

    /**
     * The shopId argument fills the {id} segment and Retrofit URL-encodes it before substitution;
     * a null shopId is rejected by Retrofit with an IllegalArgumentException instead of being
     * sent. The coordinates follow as query parameters, so "88" with 120.5 and 30.2 gives
     * /api/contract_sale/88?longitude=120.5&latitude=30.2. Longitude comes before latitude here
     * because that is the parameter order, while getOrderMapList declares latitude first.
     */
    @GET("/api/contract_sale/{id}")
    Call<ResponseBody> getXhsDetails(@Path("id") String shopId,
                                     @Query("longitude") double longitude,
                                     @Query("latitude") double latitude);

    /**
     * Takes no arguments, so every call produces the same bare GET
     * /api/contract_sale/contract_category with no query string. Because the result is a raw
     * ResponseBody, the caller must close it to free the OkHttp connection; reading it with
     * string() does that.
     */
    @GET("/api/contract_sale/contract_category")
    Call<ResponseBody> getXhsTypeList();

    /**
     * The GET on /api/contract_shop/{id} shares its prefix with addCustomer's POST to
     * /api/contract_shop and with getRiderList's /api/contract_shop/{id}/rider/list; only the HTTP
     * method and the trailing segments tell them apart. For example, "42" yields
     * /api/contract_shop/42.
     */
    @GET("/api/contract_shop/{id}")
    Call<ResponseBody> getHyKhDetails(@Path("id") String shopId);

    /**
     * The argument named shopId fills {id}, so "1001" gives /api/order/1001. A value of "page"
     * would produce the same URL as getGoCarOrderList's /api/order/page, just without its query
     * parameters. getOrderDetails reaches order information through a different path,
     * /api/user/order/info, which takes the id as a query parameter.
     */
    @GET("/api/order/{id}")
    Call<ResponseBody> getQsOrderDetails(@Path("id") String shopId);


    /**
     * Sends AddBusinessCustomerReq as the request body through the configured converter, with a
     * static Content-Type header on every call. Retrofit trims the text after the colon, so this
     * header form and the "Content-Type: application/json" form used further down are equivalent.
     */
    @Headers("Content-Type:application/json")
    @POST("/api/contract_shop/add-business-customer")
    Call<ResponseBody> addBusinessCustomer(@Body AddBusinessCustomerReq addBusinessCustomerReq);

    /**
     * addCustomer and addXhs below take the same AddCustomerReq type but post it to different
     * paths, so one request object can be built once and the endpoint chosen by which method is
     * called.
     */
    @Headers("Content-Type:application/json")
    @POST("/api/contract_shop")
    Call<ResponseBody> addCustomer(@Body AddCustomerReq addCustomerReq);

    /**
     * Posts to /api/contract_sale/apply, which shares the /api/contract_sale prefix read by
     * getMailShopXhs, getXhsDetails, getXhsTypeList and getContractSaleHistory. The body type is
     * the same AddCustomerReq that addCustomer sends to /api/contract_shop.
     */
    @Headers("Content-Type:application/json")
    @POST("/api/contract_sale/apply")
    Call<ResponseBody> addXhs(@Body AddCustomerReq addCustomerReq);

    /**
     * 获取收货订单详情
     *
     * @param orderId
     * @param orderUserType
     * @return
     */
    @GET("/api/user/order/info")
    Call<ResponseBody> getOrderDetails(@Query("id") String orderId, @Query("orderUserType") String orderUserType);

    /**
     * 获取收货订单分页列表
     *
     * @param currentPage
     * @param pageSize
     * @param showType
     * @return
     */
    @GET("/api/order/page")
    Call<ResponseBody> getGoCarOrderList(@Query("page") int currentPage, @Query("limit") int pageSize, @Query("orderType") int orderType, @Query("customerId") String customerId, @Query("showType") int showType);

    /**
     * 获取配送订单分页列表
     *
     * @param currentPage
     * @param pageSize
     * @param showType
     * @return
     */
    @GET("/api/order/sell/page")
    Call<ResponseBody> getSellOrderList(@Query("page") int currentPage, @Query("limit") int pageSize, @Query("orderType") int orderType, @Query("customerId") String customerId,
                                        @Query("riderId") String riderId, @Query("shopId") String shopId, @Query("showType") int showType);

    /**
     * 获取订单地图列表
     *
     * @param latitude
     * @param longitude
     * @return
     */
    @GET("/api/user/order/map/list")
    Call<ResponseBody> getOrderMapList(@Query("latitude") double latitude, @Query("longitude") double longitude);


    /**
     * 获取订单分页列表
     *
     * @param currentPage
     * @param pageSize
     * @param showType
     * @param latitude
     * @param longitude
     * @return
     */
    @GET("/api/user/order/orderPage")
    Call<ResponseBody> getOrderPage(@Query("showType") int showType, @Query("latitude") double latitude, @Query("limit") int pageSize, @Query("longitude") double longitude,
                                    @Query("page") int currentPage, @Query("riderId") String riderId,
                                    @Query("shopId") String shopId, @Query("orderByType") int orderByType);

    /**
     * 接收订单
     *
     * @param takeOrderReq
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("/api/user/order/take")
    Call<ResponseBody> takeOrder(@Body TakeOrderReq takeOrderReq);


    /**
     * 拒收订单
     *
     * @param takeOrderReq
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("/api/user/order/refuse")
    Call<ResponseBody> refuseOrder(@Body TakeOrderReq takeOrderReq);

    /**
     * 获取订单未看统计
     *
     * @return
     */
    @GET("/api/user/order/statistics")
    @Headers("Content-Type:application/json")
    Call<ResponseBody> getOrderUnReadCount();

    /**
     * 关闭订单
     *
     * @param takeOrderReq
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("/api/user/order/close")
    Call<ResponseBody> closeOrder(@Body TakeOrderReq takeOrderReq);

    /**
     * 获取历史订单电话
     *
     * @param pageSize
     * @param mobile
     * @param pageNumber
     * @return
     */
    @GET("/api/user/order/historyOrderPage")
    Call<ResponseBody> getHistoryOrderByPhone(@Query("limit") int pageSize, @Query("mobile") String mobile, @Query("page") int pageNumber);


    /**
     * 修改配送时间
     *
     * @param takeOrderReq
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("/api/user/order/pre-date")
    Call<ResponseBody> updateAppointmentTime(@Body TakeOrderReq takeOrderReq);


    /**
     * 获取收款码
     *
     * @param orderId
     * @return
     */
    @POST("/api/order/receive/code/id/{id}")
    @Headers("Content-Type:application/json")
    Call<ResponseBody> getShouCode(@Path("id") String orderId, @Body GetShouCodeReq getShouCodeReq);

    /**
     * 支付方式查询
     *
     * @param orderId
     * @return
     */
    @GET("/api/order/receive/status/id/{id}")
    Call<ResponseBody> selectOrderPayStatus(@Path("id") String orderId);

    /**
     * 收款店员信息
     *
     * @param orderId
     * @return
     */
    @GET("/api/order/payee/id/{id}")
    Call<ResponseBody> selectShouPeople(@Path("id") String orderId);

    /**
     * 删除收款店员信息
     *
     * @param id
     * @return
     */
    @DELETE("/api/order/payee/id/{id}")
    Call<ResponseBody> deleteShowPeopleInfo(@Path("id") String id);

    /**
     * 用户取消订单
     *
     * @param transferOrderReq
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("/api/user/order/transfer")
    Call<ResponseBody> transferOrder(@Body TransferOrderReq transferOrderReq);

    /**
     * 获取付款码
     *
     * @param orderId
     * @return
     */
    @POST("/api/order/payment/code/id/{id}")
    Call<ResponseBody> getFuCode(@Path("id") String orderId);

    /**
     * 获取合单支付交易号
     *
     * @return
     */
    @POST("/api/order/combine/payment/trade-no")
    Call<ResponseBody> getOrderIdByHeDan();

    /**
     * 充值结果查询
     *
     * @param outTradeNo
     * @return
     */
    @GET("/api/wallet/rechargeResult/{outTradeNo}")
    Call<ResponseBody> rechargeResult(@Path("outTradeNo") String outTradeNo);


    /**
     * 转账
     *
     * @param rechargeAccountsReq
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("/api/order/confirm/receiveTransfer")
    Call<ResponseBody> rechargeAccountsMoney(@Body RechargeAccountsReq rechargeAccountsReq);

    /**
     * 确认支付
     *
     * @param appealReq
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("/api/order/confirm/payment")
    Call<ResponseBody> confirmPay(@Body AppealReq appealReq);


    /**
     * 查询收款记录
     *
     * @param pageSize
     * @param pageNumber
     * @param contractShopId
     * @return
     */
    @GET("/api/prepayment/record/page")
    Call<ResponseBody> getPayHistoryRecord(@Query("limit") int pageSize, @Query("page") int pageNumber, @Query("contractShopId") String contractShopId);


    /**
     * 风险订单审核通过
     *
     * @param appealReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/audit/order/pass")
    Call<ResponseBody> examineAdoptOrder(@Body AppealReq appealReq);

    /**
     * 风险订单审核拒绝
     *
     * @param appealReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/audit/order/refuse")
    Call<ResponseBody> examineRefuseOrder(@Body AppealReq appealReq);

    /**
     * 超出接单距离审核订单详情
     *
     * @param id
     * @return
     */
    @GET("/api/beyond/audit/order/{id}")
    Call<ResponseBody> getExamineBeyondOrderDetails(@Path("id") String id);

    /**
     * 超出接单距离审核订单通过
     *
     * @param appealReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/beyond/audit/order/pass")
    Call<ResponseBody> examineBeyondAdoptOrder(@Body AppealReq appealReq);

    /**
     * 超出接单距离审核订单拒绝
     *
     * @param appealReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/beyond/audit/order/refuse")
    Call<ResponseBody> examineBeyondRefuseOrder(@Body AppealReq appealReq);

    /**
     * 风险订单审核详情
     *
     * @param id
     * @return
     */
    @GET("/api/audit/order/{id}")
    Call<ResponseBody> getExamineOrderDetails(@Path("id") String id);


    /**
     * 中转订单列表
     *
     * @param pageFrom
     * @param pageSize
     * @return
     */
    @GET("/api/order/transfer/page")
    Call<ResponseBody> getZhongZhuanList(@Query("page") int pageFrom, @Query("limit") int pageSize);


    /**
     * This transfer lookup sits under /api/order/sell/transfer/collection, not under the
     * /api/order/transfer prefix used by getZhongZhuanList, setZhongZhuanAppeal and
     * setZhongZhuanSure. The id argument fills the last segment, so "7" gives
     * /api/order/sell/transfer/collection/7, and Retrofit rejects a null id before sending.
     */
    @GET("/api/order/sell/transfer/collection/{id}")
    Call<ResponseBody> getTransferInfo(@Path("id") String id);

    /**
     * 中转订单申诉
     *
     * @param appealReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/order/transfer/appeal")
    Call<ResponseBody> setZhongZhuanAppeal(@Body AppealReq appealReq);

    /**
     * 中转订单转运金确认
     *
     * @param appealReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/order/transfer/confirm")
    Call<ResponseBody> setZhongZhuanSure(@Body AppealReq appealReq);

    /**
     * 上传图片接口
     *
     * @return
     */
    @Multipart
    @POST("/api/oss/upload")
    Call<ResponseBody> upload(@Part MultipartBody.Part file);

    /**
     * 保存中转订单
     *
     * @param addReceivingGoodsReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/order/transfer")
    Call<ResponseBody> saveTransferGoods(@Body AddReceivingGoodsReq addReceivingGoodsReq);


    /**
     * 修改中转订单
     *
     * @param addReceivingGoodsReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/order/transfer/edit")
    Call<ResponseBody> editTransitGoods(@Body AddReceivingGoodsReq addReceivingGoodsReq);

    /**
     * 校验订单
     *
     * @param addReceivingGoodsReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/order/check")
    Call<ResponseBody> checkOrderInfo(@Body AddReceivingGoodsReq addReceivingGoodsReq);

    /**
     * 获取车辆种类
     *
     * @return
     */
    @GET("/api/basic/van/select")
    Call<ResponseBody> getAllCarType();

    /**
     * 获取该用户的所有关联店铺及店铺下骑手
     *
     * @return
     */
    @GET("/api/shop/shopRiders/list")
    Call<ResponseBody> getAllShopAndRiderList();

    /**
     * 获取关联店铺
     *
     * @return
     */
    @GET("/api/shop/list")
    Call<ResponseBody> getShopList();

    /**
     * 获取积分记录分页列表
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("/api/user/point/write-off/page")
    Call<ResponseBody> getJiFenRecordList(@Query("page") int currentPage, @Query("limit") int pageSize);

    /**
     * 获取测重积分
     *
     * @param mobile
     * @return
     */
    @GET("/api/user/point/mobile/{mobile}")
    Call<ResponseBody> getUserJiFen(@Path("mobile") String mobile);

    /**
     * 提交测重积分核销
     *
     * @param creditVerificationInfoReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/user/point/write-off")
    Call<ResponseBody> setCreditVerification(@Body CreditVerificationInfoReq creditVerificationInfoReq);

    /**
     * 骑手关联充值提交
     *
     * @param rechargeAccountsReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/order/confirm/sellOrderWithhold")
    Call<ResponseBody> payByBalance(@Body TakeOrderReq rechargeAccountsReq);


    /**
     * 获取预付款可用余额
     *
     * @return
     */
    @GET("/api/rider/remainingAmount")
    Call<ResponseBody> getRemainingAmount();


    /**
     * 设置预付款
     *
     * @param addAdvancePaymentReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/contract_shop/prepayment")
    Call<ResponseBody> setAdvancePayment(@Body SetAdvancePaymentInfoReq addAdvancePaymentReq);


    /**
     * 获取配送员拆单后的完成情况
     *
     * @param showType
     * @return
     */
    @GET("/api/order/riderStatistics")
    Call<ResponseBody> getRiderStatistics(@Query("showType") int showType);


    /**
     * 获取合同的骑手列表
     *
     * @param shopId
     * @return
     */
    @GET("/api/contract_shop/{id}/rider/list")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> getRiderList(@Path("id") String shopId);


    /**
     * 根据分拣订单获取超出距离的订单详情
     *
     * @return
     */
    @GET("/api/beyond/audit/order/page")
    Call<ResponseBody> getBeyondExamineList(@Query("page") int currentPage, @Query("limit") int pageSize, @Query("status") int status);


    /**
     * 根据分拣订单获取超出距离的所有订单详情
     *
     * @return
     */

    @GET("/api/beyond/audit/order/page")
    Call<ResponseBody> getAllBeyondExamineList(@Query("page") int currentPage, @Query("limit") int pageSize);

    /**
     * 风险订单审核分页
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("/api/audit/order/page")
    Call<ResponseBody> getExamineList(@Query("page") int currentPage, @Query("limit") int pageSize, @Query("status") int status);

    /**
     * 风险订单审核分页
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("/api/audit/order/page")
    Call<ResponseBody> getAllExamineList(@Query("page") int currentPage, @Query("limit") int pageSize);

    /**
     * 校验店铺前小范围可配订单
     *
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/contract_shop/assign_rider")
    Call<ResponseBody> assignRider(@Body AssignRiderBeanReq assignRiderBeanReq);

    /**
     * 星火商合同历史查询
     *
     * @param size
     * @param page
     * @param id
     * @return
     */
    @GET("/api/contract_sale/historyPage")
    Call<ResponseBody> getContractSaleHistory(@Query("limit") int size, @Query("page") int page, @Query("id") String id);

    /**
     * 退出登录
     *
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("/api/logout")
    Call<ResponseBody> logout();

    /**
     * 订单跨区提交风险单
     *
     * @param addReceivingGoodsReq
     * @return
     */

    @Headers("Content-Type: application/json")
    @POST("/api/audit/order")
    Call<ResponseBody> saveAuditOrder(@Body AddReceivingGoodsReq addReceivingGoodsReq);

    /**
     * 订单跨区提交超范围审核单
     *
     * @param addReceivingGoodsReq
     * @return
     */

    @Headers("Content-Type: application/json")
    @POST("/api/beyond/audit/order")
    Call<ResponseBody> saveBeyondAuditOrder(@Body AddReceivingGoodsReq addReceivingGoodsReq);


    /**
     * 保存大B订单
     *
     * @param addBigReceivingGoodsReq
     * @return
     */

    @Headers("Content-Type: application/json")
    @POST("/api/order/save/BigBOrder")
    Call<ResponseBody> saveBigBReceivingGoods(@Body AddBigReceivingGoodsReq addBigReceivingGoodsReq);

    /**
     * 获取钱包余额
     *
     * @return
     */

    @GET("/api/wallet/info")
    Call<ResponseBody> getWalletInfo();

    /**
     * 获取钱包明细分页列表
     *
     * @return
     */

    @GET("/api/wallet/detailPage")
    Call<ResponseBody> getWalletDetailsInfoList(@Query("page") int currentPage, @Query("limit") int pageSize);


    /**
     * 获取用户所在城市的银行
     *
     * @param orderId
     * @return
     */
    @GET("/api/wallet/bankInfo")
    Call<ResponseBody> getWalletBankInfo(@Query("id") String orderId);

    /**
     * 发送短信验证码
     *
     * @return
     */
    @GET("/api/wallet/sendMsgCode")
    Call<ResponseBody> sendWalletBankCode();


    /**
     * The parameter named orderId is sent as the bankNo query value, so "123" becomes
     * /api/wallet/checkBankNo?bankNo=123 after URL encoding. A null value drops the parameter
     * entirely, and the server then receives a bare GET. bindingWalletCard, by contrast, posts a
     * full WalletBindingCardReq body.
     */
    @GET("/api/wallet/checkBankNo")
    Call<ResponseBody> checkBankNo(@Query("bankNo") String orderId);

    /**
     * 绑定钱包银行卡
     *
     * @param bindCardReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/wallet/bindCard")
    Call<ResponseBody> bindingWalletCard(@Body WalletBindingCardReq bindCardReq);

    /**
     * 删除钱包银行卡
     *
     * @param orderId
     * @return
     */
    @GET("/api/wallet/unbindCard")
    Call<ResponseBody> unbindCard(@Query("cardId") String orderId);


    /**
     * 查询提现验证码
     *
     * @return
     */
    @GET("/api/wallet/withdraw/code")
    Call<ResponseBody> getWithdrawCode();

    /**
     * 用户充值金额
     *
     * @param rechargeAccountsReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/wallet/recharge")
    Call<ResponseBody> rechargeWallet(@Body WalletRechargeReq rechargeAccountsReq);


    /**
     * 用户提现
     *
     * @param rechargeAccountsReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/wallet/withdraw")
    Call<ResponseBody> withdrawWallet(@Body WalletWithdrawReq rechargeAccountsReq);

    /**
     * 确认订单收到转账
     *
     * @param rechargeAccountsReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/order/receiveTransferResult")
    Call<ResponseBody> receiveTransferResult(@Body RechargeAccountsReq rechargeAccountsReq);

    /**
     * 查询配送员信息
     *
     * @return
     */
    @GET("/api/rider/riderInfo")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> riderInfo();

    /**
     * 查询经营品类树
     *
     * @return
     */
    @GET("/api/category/tree")
    Call<ResponseBody> getCategoryTree();


    /**
     * 提交调度单
     *
     * @param addSortReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/sort-order")
    Call<ResponseBody> sortOrderSubmit(@Body AddSortReq addSortReq);


    /**
     * 校验调度单
     *
     * @param addSortReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/sort-order/check")
    Call<ResponseBody> sortOrderCheck(@Body AddSortReq addSortReq);

    /**
     * 根据分拣订单获取调度单列表
     *
     * @return
     */
    @GET("/api/sort-order/page")
    Call<ResponseBody> getSortOrderList(@Query("page") int currentPage, @Query("limit") int pageSize, @Query("status") Object status);

    /**
     * 根据 id 查询调度单详情
     *
     * @return
     */
    @GET("/api/sort-order/{id}")
    Call<ResponseBody> getDispatchOrderDetails(@Path("id") String id);

    /**
     * 调度单审核通过
     *
     * @param appealReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/sort-order/pass")
    Call<ResponseBody> examineDispatchOrder(@Body AppealReq appealReq);


    /**
     * 调度单审核拒绝
     *
     * @param appealReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/sort-order/refuse")
    Call<ResponseBody> examineDispatchRefuseOrder(@Body AppealReq appealReq);

    /**
     * 添加或修改订单备注
     *
     * @param addRemarkReq
     * @return
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/user/order")
    Call<ResponseBody> AddOrUpdateRemark(@Body AddRemarkReq addRemarkReq);


}
