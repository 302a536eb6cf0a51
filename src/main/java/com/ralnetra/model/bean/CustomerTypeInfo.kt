/*
 * Immutable holder of three string fields: appColour, desc and value.
 */
package com.ralnetra.model.bean

data class CustomerTypeInfo(
        val appColour: String,
        val desc: String,
        val value: String
)
