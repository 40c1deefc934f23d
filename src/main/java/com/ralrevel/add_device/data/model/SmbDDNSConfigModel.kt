package com.ralrevel.add_device.data.model

/**
 * One DDNS entry of a device as the DDNS screen edits it; enable is 1 for on and 0 for off.
 */
class SmbDDNSConfigModel {
    var deviceId: String = ""
    var type: String = ""
    var alias: String = ""
    var enable: Int = 0
    var address: String = ""
    var port: Int = 0
    var domain: String = ""
    var username: String = ""
    var password: String = ""
    var keepTime: Long = 0L
}
