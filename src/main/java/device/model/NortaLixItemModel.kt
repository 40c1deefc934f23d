package device.model

/**
 * IP 音箱开关状态信息
 */
data class NortaLixItemModel(
    /**
     * 启停状态（true 或 false）
     */
    val enable: Boolean = false,
    /**
     * 设备ID
     */
    val deviceID: String = ""
)
