/*
 * Asks the remote repository for channel indexes of the given channels under this view model's sn.
 * A non-empty result goes to updateAutoInitStatus. An empty result or any thrown error marks every
 * requested channel failed via initError. An empty input list returns before any remote call.
 */
package com.ralrevel.add_device.ui.nvr

import logging.LogTag
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.utils.DeviceLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun SmbAddChannelViewModel.startAutoInitBind(scope: CoroutineScope, initChannels: List<NvrChannelSearchInfo>) {
        if (initChannels.isEmpty()) return

        DeviceLog.logDebugDetail(LogTag.of(scope), "startAutoInitBind", "需要初始化: ${initChannels.size}")

        try {
            val repo = getNvrChannelRemote()
            val sn = sn

            val results = repo.getChannelIndexes(sn, initChannels)
            if (results.isEmpty()) {
                initError(initChannels)
            } else {
                updateAutoInitStatus(results, initChannels)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // channel failure.
            throw e
        } catch (t: Throwable) {
            // Any other throwable marks all requested channels as failed.
            DeviceLog.logFailure(LogTag.of(scope), "startAutoInitBind", t)
            initError(initChannels)
        }
    }
