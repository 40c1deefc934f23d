package com.ralrevel.bean.response

import java.io.Serializable

/**
 * 订阅事件国家信息返回对象
 * **/
data class GetSubscribeEventCountryResponse(
    var code: String? = null,
    var desc: String? = null,
    var data: List<String>? = null,
) : Serializable
