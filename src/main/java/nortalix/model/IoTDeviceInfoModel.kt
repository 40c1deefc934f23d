/*
 * Describes one device as a record of IDs, status codes and a URL, embedding a DeviceSummaryModel
 * and a NortaLixExtraDataModel; each field defaults when omitted.
 */
package nortalix.model

data class IoTDeviceInfoModel(
    val deviceID: String = "",
    val deviceType: String = "",
    val deviceClass: String = "",
    val deviceName: String = "",
    val errorCode: Int = 0,
    val onlineStatus: Int = 0,
    val deviceSN: String = "",
    val url: String = "",
    val targetID: Int = 0,
    val deviceSummary: DeviceSummaryModel = DeviceSummaryModel(),
    val nortaLixExtraData: NortaLixExtraDataModel = NortaLixExtraDataModel()
)
