package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

/**
 * 通道保存结果
 */
data class ChannelSaveResult(
    /** 通道索引 */
    val channel: Int,
    /** 绊线配置保存是否成功 */
    val tripwireSuccess: Boolean,
    /** 通道名称保存是否成功 */
    val channelTitleSuccess: Boolean,
    /** 设备名称保存是否成功（为null时视为成功） */
    val deviceNameSuccess: Boolean?,
    /** 错误信息（如果有） */
    val errorMsg: String?
) {
    /**
     * 判断整体是否成功
     */
    val isSuccess: Boolean
        get() = tripwireSuccess && channelTitleSuccess && (deviceNameSuccess ?: true)
}
