/*
 * Describes one shop and its list of riders, nested inside ShopListBean.
 */
package com.ralnetra.model.bean

data class Shop(
    val groupType: Int,
    val id: String,
    val name: String,
    val permission: Int,
    val riders: List<Rider>
)
