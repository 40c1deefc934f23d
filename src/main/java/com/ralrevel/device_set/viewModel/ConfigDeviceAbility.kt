/*
 * Pushes device and channel abilities through DefrostApi and reports the outcome on the main
 * thread, with any exception routed to configDeviceAbilityError.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.ConfigDeviceAbilityParam
import device.settings.DefrostApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun DeviceSetViewModel.configDeviceAbility(
    deviceId: String,
    device: List<ConfigDeviceAbilityParam.DeviceBean>,
    channels: List<ConfigDeviceAbilityParam.ChannelsBean>,
    callback: ((Boolean) -> Unit)?,
) = coroutineScope {
    try {
        DefrostApi.configAbility(deviceId, device, channels)
        launch(Dispatchers.Main) { configDeviceAbilityCallback(callback) }
    } catch (e: Exception) {
        launch(Dispatchers.Main) { configDeviceAbilityError(e, callback) }
    }
    // Runs after both success and failure, so loading is cleared before the launched main-thread
    // reports may have run.
    showLoading.postValue(false)
}
