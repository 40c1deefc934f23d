package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Check the device is offline
 *
 * @param deviceEntity Device information.
 * @param callback Callback after the device state is checked.
 */
internal suspend fun deviceOfflineStateLauncher(
    deviceEntity: DeviceEntity?,
    channelId: String,
    callback: (success: Boolean, isOnline: Boolean) -> Unit
) = withContext(Dispatchers.IO) {
    // Moves the check onto the IO dispatcher; the worker posts the result back to the main
    // dispatcher.
    deviceOfflineStateWorker(deviceEntity, channelId, callback)
}
