/*
 * Publishes channel lists to _channels for the UI: pending channels are marked with bind status 3
 * and emitted as one list, then pre-init-failed channels as another; an empty list is never
 * emitted.
 */
package com.ralrevel.add_device.ui.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo

internal suspend fun SmbAddChannelViewModel.emitPendingChannels(
    pendingChannels: List<NvrChannelSearchInfo>,
    preInitFailChannels: List<NvrChannelSearchInfo>
) {
    // 对于通道中有需要挂起绑定的，emit一个flow状态，更新UI
    pendingChannels.forEach {
        // The objects are changed in place before emission, so collectors see status 3 on the
        // emitted items.
        it.bindProgressStatus = 3
    }
    pendingChannels.takeIf { it.isNotEmpty() }?.also {
        _channels.emit(it)
    }

    if (preInitFailChannels.isNotEmpty()) {
        _channels.emit(preInitFailChannels)
    }
}
