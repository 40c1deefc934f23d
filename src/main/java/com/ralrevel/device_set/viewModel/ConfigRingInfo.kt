/*
 * Sends the ring enable flag and type to the device, then reports the outcome through the callback
 * and either a success toast or the view model's onError.
 */
package com.ralrevel.device_set.viewModel

import app.ids.StringRes2
import device.settings.DefrostApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 配置设备响铃
 */

fun CoroutineScope.launchConfigRingInfo(
    deviceId: String,
    enable: Boolean,
    type: String,
    model: DeviceSetViewModel,
    callback: ((Boolean) -> Unit)? = null
) = launch {
    try {
        DefrostApi.configRing(deviceId, enable, type)
        launch(Dispatchers.Main) {
            callback?.invoke(true)
            model.toastTip.postValue(StringRes2.ring_config_success)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            callback?.invoke(false)
            model.onError(e)
        }
    }
    // This runs after either branch. The main-dispatcher launches above are not awaited, so
    // loading can be cleared before the callback runs.
    model.showLoading.postValue(false)
}
