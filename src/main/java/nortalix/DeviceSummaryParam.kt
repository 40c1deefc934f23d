package nortalix

/**
 * One entry of AddNortaLixParam.deviceSummaryList; no field is validated here.
 */
data class DeviceSummaryParam(
    val address: String = "",
    val deviceName: String = "",
    val password: String = "",
    val port: Int = 0,
    val protocolType: Int = 0,
    val presetDeviceType: String = "",
    val userName: String = ""
)
