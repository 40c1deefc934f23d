/*
 * Queries device and channel abilities through the adapter on the calling thread. It then hands
 * the result to queryDeviceAbilitySuccess or queryDeviceAbilityFailure on the main dispatcher.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceAbilityEnableParam
import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceAbilityEnableResp
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun DeviceSetViewModel.queryDeviceAbilityBody(
    scope: CoroutineScope,
    deviceId: String,
    device: List<QueryDeviceAbilityEnableParam.DeviceBean>,
    channels: List<QueryDeviceAbilityEnableParam.ChannelsBean>,
    callback: MyDataResultCallback<QueryDeviceAbilityEnableResp.DataBean?>?
) {
    try {
        val data = DeviceSetSmbApiAdapter.queryDeviceAbility(deviceId, device, channels)
        scope.launch(Dispatchers.Main) {
            queryDeviceAbilitySuccess(callback, data)
        }
    } catch (e: Exception) {
        // Any exception reaches the callback as false with null data, and the exception is not
        // forwarded.
        scope.launch(Dispatchers.Main) {
            queryDeviceAbilityFailure(callback)
        }
    }
    // Runs after either branch, so loading stops even when the query throws.
    showLoading.postValue(false)
}
