package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.data

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums.DeviceChannelErrorEnum

/**
 * 设备通道 dto
 *
 * @property channelName 通道名称
 * @property channelNumber 通道号
 * @property channelErr 通道错误
 */
class DeviceChannelDTO(
    val channelName: String,
    val channelNumber: Int,
    val channelErr: DeviceChannelErrorEnum
)
