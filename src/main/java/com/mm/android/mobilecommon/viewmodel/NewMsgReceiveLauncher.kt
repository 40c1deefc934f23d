/*
 * Switches to the IO dispatcher and runs the worker there, so its blocking subscription query
 * stays off the main thread.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Get the device message receiving state.
 */
internal  suspend fun newMsgReceiveLauncher(
        isFromDevice: Boolean,
        device: Device?,
        channelNum: String,
        sn: String,
        callback: ((
                success: Boolean,
                isDeviceMessageOpen: Boolean,
                isDeviceMessagePush: Boolean,
                isChannelMessageOpen: Boolean,
                isChannelMessagePush: Boolean,
                updateTime: String
        ) -> Unit)?
) = withContext(Dispatchers.IO) {
    // withContext waits for child coroutines, so this returns only after the worker's Main
    // callback job has finished.
    newMsgReceiveWorker(isFromDevice, device, channelNum, sn, callback)
}
