package com.ralnetra.model.bean

/*
* 服务端返回结构泛型用于兼容任何类型
* */
class ResponseData<T> {
    var code: Int = 0
    var msg: String? = null
    @Suppress("UNCHECKED_CAST")
    var data: T = null as T
}
