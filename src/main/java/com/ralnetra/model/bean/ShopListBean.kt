/*
 * Wraps the shop list that ApiService.shops returns, together with three integer flags.
 */
package com.ralnetra.model.bean

data class ShopListBean(
    val shopList: List<Shop>,
    val isBigB:Int,
    val isCanSell:Int,
    val pointExchange: Int
)
