/*
 * Fetches the storage record for a device and index, then launches delivery on Main in the
 * receiver scope. On any Exception it delivers failure instead. The function returns before the
 * callback runs.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import device.settings.DeviceSettingsApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.sdCardStatusInFormatTask(
    deviceId: String,
    index: String,
    callback: ((success: Boolean, status: String?) -> Unit)?
) {
    try {
        val storage = DeviceSettingsApi.deviceStorage(deviceId, index)
        launch(Dispatchers.Main) {
            sdCardStatusInFormatCallback(storage, callback)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            sdCardStatusInFormatFailure(callback)
        }
    }
}
