/*
 * Wraps a list of IoTDeviceInfoModel records with a separately stored count.
 */
package nortalix.model

data class NortaLixDetailModel(
    val deviceInfo: List<IoTDeviceInfoModel> = emptyList(),
    val deviceInfoCnt: Int = 0
)
