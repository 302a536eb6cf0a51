/*
 * Holds one rider's id, mobile, name and riderNo as immutable strings.
 */
package com.ralnetra.model.bean

data class Rider(
    val id: String,
    val mobile: String,
    val name: String,
    val riderNo: String
)
