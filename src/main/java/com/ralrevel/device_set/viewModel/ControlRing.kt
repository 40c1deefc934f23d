/*
 * Sends a ring action to the device and reports the result through the callback and either a
 * success toast or the view model's onError.
 */
package com.ralrevel.device_set.viewModel

import app.ids.StringRes2
import device.settings.DefrostApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 控制设备响铃
 */

fun CoroutineScope.launchControlRing(
    deviceId: String,
    action: String,
    model: DeviceSetViewModel,
    callback: ((Boolean) -> Unit)? = null
) = launch {
    try {
        DefrostApi.controlRing(deviceId, action)
        launch(Dispatchers.Main) {
            callback?.invoke(true)
            model.toastTip.postValue(StringRes2.ring_control_success)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            callback?.invoke(false)
            model.onError(e)
        }
    }
    // Loading is cleared on both outcomes, possibly before the queued main-dispatcher block has
    // run.
    model.showLoading.postValue(false)
}
