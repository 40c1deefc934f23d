/*
 * Fetches a channel's name from the network SDK, then stores it on the item and posts a fragment
 * title that pairs it with the channel's one-based position.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.ChannelItem
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * ✅ 加载通道名称
 */
internal fun loadChannelName(
    device: ChannelItem,
    fragment: BoundaryConfigFragment
) {
    // The SDK call runs on the caller's thread before the scope launch, and a null loginHandle
    // throws here.
    val dto = NetSdkApiModule.getChannelName(
        device.loginHandle!!,
        device.channel
    )
    fragment.viewModel.launchInScope {
        if (dto.success) {
            val data = dto.data
            if (data != null) {
                // 去掉 C 字符串末尾的 '\0' 填充
                val channelName = data.szName
                    .toString(Charsets.UTF_8)
                    .trimEnd('\u0000')
                    .trim()
                device.deviceName = channelName
                // For example, position 0 of 3 devices with the name Cam gives "Cam (1/3)".
                fragment.channelTitle = "$channelName (${fragment.currentPosition + 1}/${fragment.deviceList.size})"
                // postValue lets the title be set from outside the main thread.
                fragment.viewModel.titleLiveData().postValue(fragment.channelTitle)
            }
        }
    }
}
