/*
 * Fetches a channel's frame reverse status, hands the result or the exception to the matching
 * handler on the main dispatcher, and then clears the loading flag.
 */
package com.ralrevel.device_set.viewModel

import device.settings.DefrostApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.frameReverseStatusCoroutine(
    deviceId: String, channelId: String,
    viewModel: DeviceSetViewModel,
    callback: ((isSuccess: Boolean, direction: String?) -> Unit)?
) {
    try {
        //执行逻辑
        val result = DefrostApi.getFrameReverseStatus(deviceId, channelId)
        launch(Dispatchers.Main) {
            frameReverseStatusSuccess(callback, result)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            frameReverseStatusFailure(callback, viewModel, e)
        }
    }
    // Runs on both the success and failure paths; postValue may be called off the main thread, so
    // the flag clears whichever dispatcher this runs on.
    viewModel.showLoading.postValue(false)
}
