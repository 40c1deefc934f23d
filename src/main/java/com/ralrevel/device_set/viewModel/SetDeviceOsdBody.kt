/*
 * Launches a coroutine that sends OSD parameters and reports the outcome to the callback on the
 * main thread.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.SetDeviceOsdParam
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun DeviceSetViewModel.setDeviceOsdBody(
    params: SetDeviceOsdParam,
    callback: ((success: Boolean) -> Unit)?
) = launch {
    try {
        DeviceSetSmbApiAdapter.setDeviceOsd(params)
        launch(Dispatchers.Main) {
            notifySetDeviceOsdSuccess(callback, params)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            callback?.invoke(false)
            onBusinessError(e)
        }
    }
    // Runs after either branch. It is posted rather than set because this coroutine's thread is
    // not fixed.
    showLoading.postValue(false)
}
