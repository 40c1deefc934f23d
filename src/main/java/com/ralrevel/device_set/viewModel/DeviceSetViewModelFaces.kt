/*
 * Deletes a face through DeviceSetSmbApiAdapter inside a coroutine scope, then reports the result
 * to the caller on the main dispatcher.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.base.business.BusinessException
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Deletes a face and reports the outcome on the main thread. */
internal fun CoroutineScope.deleteFaceAndNotify(
    deviceId: String,
    channelId: String,
    id: String,
    callback: ((success: Boolean) -> Unit)?,
    model: DeviceSetViewModel
) {
    try {
        // deleteFace is called directly, so any exception it throws falls into the catch below and
        // success is never reported.
        DeviceSetSmbApiAdapter.deleteFace(deviceId, channelId, id)
        launch(Dispatchers.Main) {
            callback?.invoke(true)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            callback?.invoke(false)
            // Every exception produces a false callback, but only a BusinessException also goes to
            // the model's error handler.
            if (e is BusinessException) {
                model.onBusinessError(e)
            }
        }
    }
}
