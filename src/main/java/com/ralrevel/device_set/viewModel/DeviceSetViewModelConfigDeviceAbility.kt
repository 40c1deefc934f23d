/*
 * Sends device and channel ability settings through the adapter and reports success or failure to
 * the callback on the main dispatcher. The loading indicator is then cleared either way.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.ConfigDeviceAbilityParam
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 配置设备能力
 * @param deviceId 设备ID
 * @param device 设备参数
 * @param channels 通道参数
 * @param callback 结果回调
 */
fun CoroutineScope.configDeviceAbility(
    deviceId: String,
    device: List<ConfigDeviceAbilityParam.DeviceBean>,
    channels: List<ConfigDeviceAbilityParam.ChannelsBean>,
    deviceSetViewModel: DeviceSetViewModel,
    callback: ((Boolean) -> Unit)?
) {
    try {
        DeviceSetSmbApiAdapter.configDeviceAbility(deviceId, device, channels)
        // Reached only when the adapter call returns without throwing.
        launch(Dispatchers.Main) { callback?.invoke(true) }
    } catch (e: Exception) {
        // Any exception from the adapter lands here, so the callback gets false and the view model
        // sees the error.
        launch(Dispatchers.Main) { configDeviceAbilityFailure(deviceSetViewModel, callback, e) }
    }

    // Runs after both branches, so loading is hidden whether the call succeeded or threw.
    // postValue works from any thread.
    deviceSetViewModel.showLoading.postValue(false)
}
