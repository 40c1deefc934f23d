package com.ralrevel.add_device.data.model

/**
 * The Wi-Fi that a device on the LAN is told to join; wlanEncry is the SDK's encryption value.
 */
class WlanInfo {
    var wlanSSID: String = ""
    var wlanPassword: String = ""
    var wlanEncry: Int = 0
}
