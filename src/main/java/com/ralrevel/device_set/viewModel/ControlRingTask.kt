/*
 * Sends a ring action for a device, then hands the outcome to the success or failure handler on
 * the main dispatcher. The loading flag is cleared through postValue whichever way the call ends.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun controlRingTask(
    scope: CoroutineScope, deviceId: String, action: String, callback: ((Boolean) -> Unit)?, viewModel: DeviceSetViewModel
) {
    try {
        // This call runs on the caller's thread; only the result handling moves to Main.
        DeviceSetSmbApiAdapter.controlRing(deviceId, action)
        scope.launch(Dispatchers.Main) {
            controlRingSuccess(callback, viewModel)
        }
    } catch (e: Exception) {
        scope.launch(Dispatchers.Main) {
            controlRingFailure(callback, viewModel, e)
        }
    }
    viewModel.showLoading.postValue(false)
}
