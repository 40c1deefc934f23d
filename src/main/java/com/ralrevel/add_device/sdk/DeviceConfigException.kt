/*
 * Defines the one exception type that device setup throws. It carries a numeric error code from
 * the companion constants, plus an optional message and cause.
 */
package com.ralrevel.add_device.sdk

/**
 * The message joins the code and the text with a space, so a null errorMsg gives e.g. "3 null" for
 * DEVICE_PASSWORD.
 */
class DeviceConfigException(
    val errorCode: Int,
    val errorMsg: String? = null,
    val throwable: Throwable? = null
) : Exception("$errorCode $errorMsg", throwable) {

    companion object {

        /**
         * 搜索设备失败
         */
        const val SEARCH_FAIL = 1

        /**
         * 设配网络失败
         */
        const val CONFIG_WIFI_FAIL = 2

        /**
         * 设备用户名 密码设置错误
         */
        const val DEVICE_PASSWORD = 3

        /**
         * 设备初始化失败
         */
        const val DEVICE_INIT_FAIL: Int = 5

        /**
         * 连接设备失败
         */
        const val BLE_CONNECT_FAILED = 7

        /**
         * WiFi SSID 错误
         */
        const val BLE_WIFI_NOT_EXIST = 8

        /**
         * WiFi密码错误
         */
        const val BLE_WIFI_PWD_FAILED = 9

    }

}
