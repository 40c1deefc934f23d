/*
 * Sends a frame reverse direction for one device channel through the adapter on the calling
 * thread, then reports the outcome on the main dispatcher through the success or failure handler.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun DeviceSetViewModel.modifyFrameReverseStatusBody(
    scope: CoroutineScope,
    deviceId: String,
    channelId: String,
    direction: String,
    callback: ((Boolean) -> Unit)?
) {
    try {
        DeviceSetSmbApiAdapter.modifyFrameReverseStatus(deviceId, channelId, direction)
        scope.launch(Dispatchers.Main) {
            modifyFrameReverseStatusSuccess(callback)
        }
    } catch (e: Exception) {
        scope.launch(Dispatchers.Main) {
            modifyFrameReverseStatusFailure(callback, e)
        }
    }
    // Runs after either branch, so loading is cleared whether or not the adapter call threw.
    showLoading.postValue(false)
}
