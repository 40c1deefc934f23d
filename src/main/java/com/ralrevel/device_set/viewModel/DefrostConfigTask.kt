/*
 * Sends a defrost auto-operation configuration for one channel to the device. Then, on the main
 * dispatcher, it either updates the local cache and reports success, or reports failure with the
 * caught exception.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.bean.DefrostAutoOperationBean
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun defrostConfigTask(
    scope: CoroutineScope,
    deviceId: String,
    channelId: String,
    autoOperation: DefrostAutoOperationBean,
    callback: ((Boolean) -> Unit)?,
    viewModel: DeviceSetViewModel
) {
    try {
        // A throw here skips the success launch, so the cache stays untouched.
        DeviceSetSmbApiAdapter.configDefrost(deviceId, channelId, autoOperation)
        scope.launch(Dispatchers.Main) {
            defrostConfigCache(callback, deviceId, channelId, autoOperation)
        }
    } catch (e: Exception) {
        scope.launch(Dispatchers.Main) {
            defrostConfigFailure(callback, viewModel, e)
        }
    }
}
