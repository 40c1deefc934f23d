/*
 * Holds a list of IoTDeviceInfoModel entries and a separate count that nothing keeps equal to the
 * list size.
 */
package device.model

data class NortaLixDetailModel(
    val deviceInfo: List<IoTDeviceInfoModel> = emptyList(),
    val deviceInfoCnt: Int = 0
)
