/*
 * Asks the repository to open search on a normal NVR with 30L as the duration argument, passes the
 * result to the optional callback, and logs it; any thrown error becomes false.
 */
package com.ralrevel.add_device.ui.nvr

import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName

internal suspend fun SmbAddChannelViewModel.startNormalNvrSearchOpen(sn: String, callback: ((Boolean) -> Unit)?) {
    try {
        val success = DeviceAddBizRepository.normalNvrStartSearchOpen(sn, 30L)
        // If the callback itself throws, the catch block invokes it a second time with false.
        callback?.invoke(success)
        AppLogger.logWarn(getClassSimpleName(), "startNormalNvrSearchOpen: $success")
    } catch (t: Throwable) {
        callback?.invoke(false)
        AppLogger.logException(getClassSimpleName(), "startNormalNvrSearchOpen", t)
    }
}
