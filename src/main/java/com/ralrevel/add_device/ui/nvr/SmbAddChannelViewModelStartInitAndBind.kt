/*
 * Runs one init-and-bind pass in a fixed order. The pending and pre-init-failed channels are first
 * published on the main dispatcher for the UI. Initialisation and binding then run on the IO
 * dispatcher. An Exception from either step becomes an error toast instead of propagating.
 */
package com.ralrevel.add_device.ui.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.ext.showErrorToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SmbAddChannelViewModel.startInitAndBind(
    pendingChannels: List<NvrChannelSearchInfo>,
    preInitFailChannels: List<NvrChannelSearchInfo>,
    initChannels: List<NvrChannelSearchInfo>,
    bindChannels: List<NvrChannelSearchInfo>
) {
    try {
        withContext(Dispatchers.Main) {
            emitPendingChannels(pendingChannels, preInitFailChannels)
        }
        withContext(Dispatchers.IO) {
            initAndBindChannels(initChannels, bindChannels)
        }
    } catch (e: Exception) {
        e.showErrorToast()
    }
}
