/*
 * Fetches a doorbell's ring volume from the cloud API on the caller's own context, then reports
 * the outcome by launching the callback on the main dispatcher in the given scope.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.exception.BusinessException

import config2.DeviceCloudApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun DeviceFunctionCombineViewModel.getDoorBellRingVolumeSize1(
    scope: CoroutineScope, deviceId: String, callback: ((Boolean, Int) -> Unit)? = null
) {
    try {
        val doorBellRingVolumeSize = DeviceCloudApi.getDoorBellRingVolumeSize(deviceId)
        scope.launch(Dispatchers.Main) {
            callback?.invoke(true, doorBellRingVolumeSize)
        }
    } catch (item: BusinessException) {
        // Only BusinessException is caught here; a failure reports false with a volume of 0.
        scope.launch(Dispatchers.Main) {
            callback?.invoke(false, 0)
        }
    }
}
