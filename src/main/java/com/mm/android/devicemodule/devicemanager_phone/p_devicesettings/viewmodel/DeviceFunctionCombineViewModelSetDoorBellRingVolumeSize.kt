/*
 * Sends the doorbell ring volume percentage to the device cloud. It reports success or a
 * BusinessException failure to the callback on the main dispatcher, then hides the loading
 * indicator.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import config2.DeviceCloudApi
import com.mm.android.mobilecommon.exception.BusinessException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun DeviceFunctionCombineViewModel.setDoorBellRingVolumeSizeBody(
    scope: CoroutineScope,
    deviceId: String,
    percent: Int,
    callback: ((Boolean) -> Unit)?
) {
    try {
        DeviceCloudApi.setDoorBellRingVolumeSize(deviceId, percent)
        scope.launch(Dispatchers.Main) {
            notifyDoorBellRingVolumeSizeSuccess(callback)
        }
    } catch (e: BusinessException) {
        scope.launch(Dispatchers.Main) {
            notifyDoorBellRingVolumeSizeFailure(callback)
        }
    }

    // Runs after either branch, so loading is cleared whether the call returned or threw a
    // BusinessException.
    showLoading.postValue(false)
}
