/*
 * Runs the offline-state request on the IO dispatcher; the call returns only after the Main-thread
 * callback launched inside completes.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runSetDeviceOfflineState(
    device: DeviceEntity?,
    channelId: String,
    isOpen: Boolean,
    callback: ((Boolean, Boolean) -> Unit)?,
    model: MessagePushViewModel
) {
    withContext(Dispatchers.IO) {
        // A null device is handled downstream.
        runSetDeviceOfflineStateOnSdk(device, channelId, isOpen, callback, model)
    }
}
