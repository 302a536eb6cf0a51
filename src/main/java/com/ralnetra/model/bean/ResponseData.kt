package com.ralnetra.model.bean

/*
* 服务端返回结构泛型用于兼容任何类型
* */
data class ResponseData<T>(
        val code: Int,
        val msg: String,
        val data: T
)
