/*
 * Sets a doorbell ring volume percentage through DeviceCloudApi, reports true or false to the
 * callback on the main thread, and then clears the loading flag.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.setDoorBellRingVolumeSizeCoroutine(
    deviceId: String,
    percent: Int,
    model: DeviceFunctionCombineViewModel,
    callback: ((Boolean) -> Unit)?
) {
    try {
        DeviceCloudApi.setDoorBellRingVolumeSize(deviceId, percent)
        launch(Dispatchers.Main) {
            callback?.invoke(true)
        }
    } catch (e: BusinessException) {
        // A business error reports false to the callback rather than showing a toast.
        launch(Dispatchers.Main) {
            callback?.invoke(false)
        }
    }
    model.showLoading.postValue(false)
}
