/*
 * Sends an init request for the given channels and uses the response token to choose the outcome:
 * a non-empty token goes to updateInitStatus, while a missing or empty token, or an exception,
 * marks all channels failed via initError.
 */
package com.ralrevel.add_device.ui.nvr

import logging.LogTag
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.utils.DeviceLog
import kotlinx.coroutines.CoroutineScope

internal suspend fun SmbAddChannelViewModel.startInit(scope: CoroutineScope, initChannels: List<NvrChannelSearchInfo>) {
        if (initChannels.isEmpty()) return

        DeviceLog.logDebugDetail(LogTag.of(scope), "startInit", "需要初始化: ${initChannels.size}")

        try {
            val repo = getNvrChannelRemote()
            val sn = sn

            val resp = repo.initChannels(sn, initChannels)
            // A null params or token is treated the same as an empty one.
            val token = resp.params?.token ?: ""
            if (token.isEmpty()) {
                initError(initChannels)
            } else {
                updateInitStatus(token, initChannels)
            }
        } catch (t: Throwable) {
            DeviceLog.logFailure(LogTag.of(scope), "channelInit", t)
            initError(initChannels)
        }
    }
