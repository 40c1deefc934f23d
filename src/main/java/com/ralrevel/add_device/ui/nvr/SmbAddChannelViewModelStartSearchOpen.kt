/*
 * Asks the repository to open search on a Wi-Fi NVR with 30L as the duration argument. The result
 * is only logged, and any thrown error is caught and logged, so nothing reaches the caller.
 */
package com.ralrevel.add_device.ui.nvr

import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName

internal suspend fun SmbAddChannelViewModel.startSearchOpen(sn: String) {
    try {
        val success = DeviceAddBizRepository.wifiNvrStartSearchOpen(sn, 30L)
        AppLogger.logWarn(getClassSimpleName(), "startSearchOpen:$success")
    } catch (t: Throwable) {
        AppLogger.logException(getClassSimpleName(), "startSearchOpen", t)
    }
}
