/*
 * Queries a device's storage state for the given index on the caller's thread. It then switches to
 * the main dispatcher to pass the result, or a failure, to the callback.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.logic.DeviceSetApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  function:查询设备sd卡状态
 * */
internal fun CoroutineScope.sdCardStatusInFormat(
    deviceId: String,
    index: String,
    callback: ((status: Boolean, msg: String?) -> Unit)?
) {
    // The API call runs synchronously here, so any exception it throws goes to the failure
    // callback instead of escaping.
    try {
        val deviceStorageBean = DeviceSetApi.getDeviceStorageBean(deviceId, index)
        launch(Dispatchers.Main) {
            sdCardStatusResult(deviceStorageBean, callback)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            sdCardStatusFailure(callback)
        }
    }
}
