/*
 * Holds a device's address, port, login and protocol details; every field defaults to an empty
 * string or zero.
 */
package device.model

data class DeviceSummaryModel(
    val address: String = "",
    val name: String = "",
    val port: Int = 0,
    val presetDeviceType: String = "",
    val userName: String = "",
    val password: String = "",
    val protocolType: Int = 0
)
