/*
 * Holds an unbind authorization code and binding status, both nullable strings.
 */
package com.mm.android.care.common.entity.cloud

class DeviceUnbindAuthCode {
    var authCode:String? = null //授权码
    var bindStatus:String? = null    // 设备绑定状态
}
