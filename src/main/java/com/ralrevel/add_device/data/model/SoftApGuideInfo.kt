package com.ralrevel.add_device.data.model

/**
 * The soft AP guide of a device type: its three guide images and the Wi-Fi version and name
 * prefix of the device's hotspot.
 */
class SoftApGuideInfo {
    var stepOneImage: String = ""
    var stepTwoImage: String = ""
    var resultPromptImage: String = ""
    var wifiVersion: String = ""
    var wifiName: String = ""
}
