package com.ralnetra.model.bean

/**
 *
 *登陆
 */
data class LoginBean(
        val code: String,//校验码
        val mobile: String//手机号
)
