/*
 * Collects channel lists, sets status 4 on each channel not yet bound, and re-emits the same list
 * to the view model's _channels.
 */
package com.ralrevel.add_device.ui.nvr

import logging.TAG
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.utils.DeviceLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 简单的 FlowCollector，将未完成绑定的通道标记为状态 4 后转发到 [channelFlow]
 */
internal class ChannelEmitter(
    private val model: SmbAddChannelViewModel
) : FlowCollector<List<NvrChannelSearchInfo>> {
    override suspend fun emit(value: List<NvrChannelSearchInfo>) {
        DeviceLog.logDebugDetail(
            model.TAG,
            "updateAutoInitStatus",
            "自动初始化调用: ${value.size}"
        )
        // Mutates channels in place, so bound channels keep their current status.
        value.forEach { channel: NvrChannelSearchInfo ->
            if (!channel.isBindFinish) {
                channel.bindProgressStatus = 4
            }
        }
        model._channels.emit(value)
    }
}
