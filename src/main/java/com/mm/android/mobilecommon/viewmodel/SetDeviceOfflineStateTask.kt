/*
 * Runs SetDeviceOfflineStateWorker on the IO dispatcher. withContext returns only after the
 * worker's Main-dispatched callback coroutine completes, since it is a child of this scope.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetDeviceOfflineStateTask(
    private val deviceEntity: DeviceEntity?,
    private val channelId: String,
    private val isOpen: Boolean,
    private val callback: ((Boolean, Boolean) -> Unit)?,
    private val model: MessagePushViewModel
) {

    suspend fun run() = withContext(Dispatchers.IO) {
        SetDeviceOfflineStateWorker(deviceEntity, channelId, isOpen, callback, model).run(this)
    }
}
