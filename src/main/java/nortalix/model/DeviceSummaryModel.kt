/*
 * Holds a device's address, port, name, credentials and protocol type, defaulting to empty or
 * zero.
 */
package nortalix.model

data class DeviceSummaryModel(
    val address: String = "",
    val name: String = "",
    val port: Int = 0,
    val presetDeviceType: String = "",
    val userName: String = "",
    val password: String = "",
    val protocolType: Int = 0,
)
