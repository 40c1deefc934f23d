package com.ralrevel.add_device.data.model

/**
 * What the host bridge gets when the flow hands it the add-device page to open: the found
 * device's serial, name, login, model, MAC, abilities and address.
 */
class DeviceAddInfo2 {
    var deviceSn: String = ""
    var deviceName: String = ""
    var password: String = ""
    var model: String = ""
    var mac: String = ""
    var ability: String = ""
    var userName: String = ""
    var port: Int? = null
    var protocol: String? = null
    var ip: String = ""
    var isHttps: Boolean = false
}
