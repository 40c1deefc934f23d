package com.ralrevel.bean.response

import java.io.Serializable

/**
 * 订阅事件添加设备返回对象
 * **/
data class SubscribeEventAddDeviceResponse(
    var code: String? = null,
    var desc: String? = null,
) : Serializable
