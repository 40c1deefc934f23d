package com.ralrevel.add_device.utils

/**
 * Wi-Fi 信息。
 * ssid：网络名称；
 * password：密码；
 * frequency：频段。
 */
data class SmbWifiData(
    var ssid: String? = null,
    var password: String? = null,
    var frequency: Int? = null
)
