/*
 * Sends a defrost control action for one channel. Then, on the main dispatcher, it either updates
 * the cached status and reports success, or reports failure.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun defrostControlTask(
    scope: CoroutineScope,
    deviceId: String,
    channelId: String,
    action: Int,
    callback: ((Boolean) -> Unit)?,
    viewModel: DeviceSetViewModel
) {
    try {
        // This call runs on the caller's thread; only the result handling moves to Main.
        DeviceSetSmbApiAdapter.controlDefrost(deviceId, channelId, action)
        scope.launch(Dispatchers.Main) {
            defrostControlCache(callback, deviceId, channelId, action)
        }
    } catch (e: Exception) {
        scope.launch(Dispatchers.Main) {
            defrostControlFailure(callback, viewModel, e)
        }
    }
}
