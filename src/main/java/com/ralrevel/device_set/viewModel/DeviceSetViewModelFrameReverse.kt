/*
 * Fetches a channel's frame reverse direction and hands it to the caller on the main dispatcher.
 * Failures go to both the callback and the model's error handler.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Queries the frame reverse status, reports it on the main thread and hides the loading indicator. */
internal fun CoroutineScope.queryFrameReverseStatus(
    deviceId: String,
    channelId: String,
    model: DeviceSetViewModel,
    callback: ((success: Boolean, direction: String?) -> Unit)?
) {
    try {
        val bean = DeviceSetSmbApiAdapter.getFrameReverseStatus(deviceId, channelId)
        launch(Dispatchers.Main) {
            callback?.invoke(true, bean.direction)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            callback?.invoke(false, null)
            // Unlike face deletion, any exception is forwarded here, not only a BusinessException.
            model.onBusinessError(e)
        }
    }
    // Reached on both paths because the catch does not rethrow. postValue lets the loading flag be
    // cleared off the main thread.
    model.showLoading.postValue(false)
}
