/*
 * Deletes a face through DefrostApi, then reports the outcome on the main dispatcher to
 * deleteFaceSuccess or, if any Exception is thrown, to deleteFaceFailure.
 */
package com.ralrevel.device_set.viewModel

import device.settings.DefrostApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.deleteFaceCoroutine(
    deviceId: String,
    channelId: String,
    id: String,
    callback: ((isSuccess: Boolean) -> Unit)?,
    viewModel: DeviceSetViewModel
) {
    try {
        //删除
        DefrostApi.deleteFace(deviceId, channelId, id)
        // Reached only if deleteFace returned without throwing; the callback runs on Main.
        launch(Dispatchers.Main) {
            deleteFaceSuccess(callback)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            deleteFaceFailure(callback, e, viewModel)
        }
    }
}
