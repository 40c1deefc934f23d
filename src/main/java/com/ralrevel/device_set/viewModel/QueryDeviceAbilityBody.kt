/*
 * Queries which abilities are enabled for one device UID using its device and channel lists, then
 * hands the response to a success handler or, on an exception, to a failure handler, each launched
 * on the main dispatcher.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceAbilityEnableParam
import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceAbilityEnableResp
import device.settings.DefrostApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun DeviceSetViewModel.queryDeviceAbilityBody(
    scope: CoroutineScope,
    deviceUid: String,
    deviceList: List<QueryDeviceAbilityEnableParam.DeviceBean>,
    channelsList: List<QueryDeviceAbilityEnableParam.ChannelsBean>,
    callback: ((Boolean, QueryDeviceAbilityEnableResp.DataBean?) -> Unit)?
) {
    try {
        // Called directly on the caller's thread, so any exception it throws lands in the catch
        // below.
        val result = DefrostApi.queryDeviceAbilityEnable(deviceUid,deviceList,channelsList)
        // The result is reported on the main thread
        scope.launch(Dispatchers.Main) {
            queryDeviceAbilitySuccess(result,callback)
        }
    } catch (e: java.lang.Exception) {
        scope.launch(Dispatchers.Main) {
            queryDeviceAbilityFailure(callback)
        }
    }
    showLoading.postValue(false)
}
