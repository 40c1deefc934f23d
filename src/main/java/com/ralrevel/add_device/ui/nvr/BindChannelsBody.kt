/*
 * Binds the given channels through nvrRepository for sn, stamps each with status 0 on success or 1
 * on failure, and emits the list on channelFlow.
 */
package com.ralrevel.add_device.ui.nvr

import logging.TAG
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.utils.DeviceLog
import kotlinx.coroutines.CoroutineScope

suspend fun SmbAddChannelViewModel.bindChannelsBody(scope: CoroutineScope, target: List<NvrChannelSearchInfo>) {
    // An empty list skips the repository call and emits nothing.
    if (target.isEmpty()) return

    DeviceLog.logDebugDetail(scope.TAG, "bindChannels", "绑定通道: ${target.size}")
    val bindSuccess =
        nvrRepository.bindChannels(sn, target)

    val newStatus = if (bindSuccess) {
        DeviceLog.logDebugDetail(
            scope.TAG,
            "bindChannels",
            "通道绑定成功: ${target.size}"
        )
        0
    } else {
        DeviceLog.logTraceDetail(
            scope.TAG,
            "bindChannels",
            "通道绑定失败: ${target.size}"
        )
        1
    }

    target.forEach { channel ->
        channel.bindProgressStatus = newStatus
        if (newStatus == 0){
            // Only successful binds mark keys as in progress; null keys all share one orEmpty()
            // entry.
            inProgressKeys.put(channel.key.orEmpty(), true)
        }
    }

    channelFlow.emit(target)
}
