/*
 * Describes one IoT device, with its connection summary and speaker extra data nested inside.
 * Every field has a default, so an instance can be built with no arguments.
 */
package device.model

data class IoTDeviceInfoModel(
    val deviceID: String = "",             // 设备唯一标识
    val deviceType: String = "",           // 设备类型
    val deviceClass: String = "",          // 设备类别
    val deviceName: String = "",           // 设备名称
    val errorCode: Int = 0,               // 错误码
    val onlineStatus: Int = 0,            // 在线状态
    val deviceSN: String = "",             // 设备SN
    val url: String = "",
    val targetID: Int = 0,
    val deviceSummary: DeviceSummaryModel = DeviceSummaryModel(),  // 设备属性对象
    val nortaLixExtraData: NortaLixExtraDataModel = NortaLixExtraDataModel()  // IP音箱扩展数据
)
