/*
 * Requests SD card recovery for one device channel, hands the outcome to the callback on the main
 * dispatcher, then clears the view model's loading flag.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.logic.DeviceSetApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.recoverSdCard(
    viewModel: SmbStorageManagerViewModel,
    deviceId: String,
    channelId: String,
    callback: ((Boolean, String) -> Unit)?,
) {
    try {
        val taskId = DeviceSetApi.recoverSdCard(deviceId, channelId)
        launch(Dispatchers.Main) {
            callback?.invoke(true, taskId)
        }
    } catch (e: Exception) {
        // Any Exception gives the callback false with an empty task id.
        launch(Dispatchers.Main) {
            callback?.invoke(false, "")
        }
    }
    // Runs after either branch, so loading is cleared on success and failure alike.
    viewModel.showLoading.postValue(false)
}
