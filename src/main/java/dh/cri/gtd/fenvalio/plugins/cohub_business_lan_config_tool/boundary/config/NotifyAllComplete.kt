package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.CommonMessageChannel

/**
 * 通知所有通道保存完成。
 *
 * 设备名称非空且通道模式为 1 时发送设备名称，然后回调 [onAllComplete]。
 *
 * @param deviceNameToSend 需要发送的设备名称（可选）
 * @param onAllComplete 全部保存完成后的回调，携带每个通道保存结果
 * @param results 每个通道的保存结果列表
 */
private fun PageQuickBoundaryConfigOfSingle.notifyAllComplete(
    deviceNameToSend: String?,
    onAllComplete: ((List<ChannelSaveResult>) -> Unit)?,
    results: List<ChannelSaveResult>
) {
    // 模式为 1 时发送设备名称
    if (!deviceNameToSend.isNullOrEmpty() && channelState().mode == 1) {
        // The name is sent before completion, so it precedes the results callback.
        CommonMessageChannel.instance.sendMessage(deviceNameToSend)
    }

    hideLoading()
    setSaving(false)
    // A null callback is skipped, but loading and saving state are still reset.
    onAllComplete?.invoke(results)
}
