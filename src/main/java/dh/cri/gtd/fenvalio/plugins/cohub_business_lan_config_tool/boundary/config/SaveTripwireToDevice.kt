/*
 * Sends the current tripwire's enable flag, points and direction to the device through the
 * presenter, using the channel and rule type from the channel state.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.TripwireItemDTO

/**
 * 保存警戒线配置到设备。
 *
 * 从当前警戒线配置中提取数据，通过 presenter 发送到设备。
 */
private fun PageQuickBoundaryConfigOfSingle.saveTripwireToDevice() {
    // Nothing is sent when no config is loaded.
    val config = currentConfig() ?: return
    val state = channelState()

    val configData = TripwireItemDTO(
        enable = config.enable,
        points = config.points,
        direction = config.direction
    )

    presenter.save(
        channelId = state.channel,
        ruleType = state.type,
        data = configData
    )
}
