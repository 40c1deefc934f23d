package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.data

/**
 * 通道复选列表子项的数据VO。
 *
 * @property channelName   通道名称。
 *
 * @property channelNumber 通道号。
 */
data class ChannelRecyclerViewItemVO(var channelName: String, var channelNumber: Int)
