/*
 * Sends the frame-reverse status change on the calling thread, then runs the success or error
 * handler on the main dispatcher of the given scope.
 */
package com.ralrevel.device_set.viewModel

import device.settings.DefrostApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun DeviceSetViewModel.modifyFrameReverseStatusBody(
    scope: CoroutineScope,
    deviceId: String,
    channelId: String,
    frameReverseStatus: String,
    callback: ((Boolean) -> Unit)?
) {
    try {
        DefrostApi.modifyFrameReverseStatus(deviceId, channelId, frameReverseStatus)
        // The result is reported on the main thread
        scope.launch(Dispatchers.Main) {
            modifyFrameReverseStatusSuccess(callback)
        }
    } catch (e: Exception) {
        scope.launch(Dispatchers.Main) {
            modifyFrameReverseStatusError(e, callback)
        }
    }
    // Runs on both paths right after the handler is queued, so loading may clear before the
    // callback fires.
    showLoading.postValue(false)
}
