/*
 * Picks the init path from the channel link config, auto-init-and-bind when supportAutoInit is set
 * and startInit otherwise, then binds bindChannels after either path finishes.
 */
package com.ralrevel.add_device.ui.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.flow.AddChannelFlowProvider

internal suspend fun SmbAddChannelViewModel.initAndBindChannels(initChannels: List<NvrChannelSearchInfo>, bindChannels: List<NvrChannelSearchInfo>) {
    if (AddChannelFlowProvider.getSmbChannelLinkConfig().supportAutoInit) {
        startAutoInitBind(initChannels)
    } else {
        startInit(initChannels)
    }
    bindChannelsSafely(bindChannels)
}
