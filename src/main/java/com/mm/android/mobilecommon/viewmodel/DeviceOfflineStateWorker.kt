/*
 * Asks the SaaS provider whether a device, or one of its channels, is online, and reports the
 * answer through the callback on the main thread. The worker builds the serial and channel, makes
 * a blocking query with a 15000 timeout, then launches the success or failure helper on Main in
 * the caller's scope.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.deviceOfflineStateWorker(
    deviceEntity: DeviceEntity?,
    channelId: String,
    callback: (success: Boolean, isOnline: Boolean) -> Unit
) {

    try {
        val deviceSn = deviceEntity?.sn ?: ""

        // A channel is sent only for NVR or VTH devices; "-1" and every other device send an empty
        // channel.
        val channel = if(deviceEntity != null && (deviceEntity.isNVRDevice() || deviceEntity.isVTHDevice())) {
            if(channelId == "-1") ""
            else channelId
        }
        else ""

        // Online is true only when the reply equals "1", ignoring case; any other reply still
        // reports success, with isOnline false.
        val online = ProviderManager.getSassProvider().getDeviceOfflineState(deviceSn, channel, 15000).equals("1", ignoreCase = true)

        launch(Dispatchers.Main) { deviceOfflineStateSuccess(callback, online) }

    } catch (e: BusinessException) {
        // Only a BusinessException becomes a failure callback.
        launch(Dispatchers.Main) { deviceOfflineStateFailure(callback) }
    }
}

/** Reports a completed query and the switch state. */
internal fun deviceOfflineStateSuccess(callback: (success: Boolean, isOnline: Boolean) -> Unit, online: Boolean) {
    callback(true, online)
}

/** Reports a failed query. */
internal fun deviceOfflineStateFailure(callback: (success: Boolean, isOnline: Boolean) -> Unit) {
    callback(false, false)
}
