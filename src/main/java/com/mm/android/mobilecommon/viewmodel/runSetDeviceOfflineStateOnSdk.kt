/*
 * Sets a device's offline state through the SDK provider, with the channel chosen by device type,
 * and reports the result or error tip on the Main dispatcher.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.runSetDeviceOfflineStateOnSdk(
    device: DeviceEntity?,
    channelId: String,
    isOpen: Boolean,
    callback: ((Boolean, Boolean) -> Unit)?,
    model: MessagePushViewModel
) {
    try {
        // A null device yields an empty serial and an empty channel.
        val deviceSn = device?.sn ?: ""
        // A channel id is only sent for NVR and VTH devices, and not when it is "-1"
        val channel = if (device?.isNVRDevice() == true || device?.isVTHDevice() == true) {
            if (channelId != "-1") channelId else ""
        } else ""
        // isOpen becomes 1 or 0 for the provider.
        val result =
            ProviderManager.getSassProvider().setDeviceOfflineState(deviceSn, channel, if(isOpen) 1 else 0,15000)

        launch(Dispatchers.Main) {
            notifyDeviceOfflineResult(callback, result, isOpen)
        }
    } catch (businessException: BusinessException) {
        launch(Dispatchers.Main) {
            reportDeviceOfflineError(model, businessException, callback)
        }
    }
}
