/*
 * Asks the device settings API to recover the channel's SD card, hands the outcome to the callback
 * on the main thread, then clears the loading flag after either outcome.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import device.settings.DeviceSettingsApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.recoverSdCardTask(
    deviceId: String,
    channelId: String,
    model: SmbStorageManagerViewModel,
    callback: ((Boolean, String) -> Unit)?
) {
    try {
        val data = DeviceSettingsApi.recoverSDCard(deviceId, channelId)
        // A null result reaches the callback as an empty string.
        launch(Dispatchers.Main) { callback?.invoke(true, data.orEmpty()) }
    } catch (e: Exception) {
        launch(Dispatchers.Main) { callback?.invoke(false, "") }
    }
    model.showLoading.postValue(false)
}
