/*
 * Fetches a device's SD card initialization progress and reports its status and percent to the
 * callback on the main thread, or false with empty strings if any exception is thrown.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import device.settings.DeviceSettingsApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun CoroutineScope.getSdCardInitProgressBody(
    viewModel: SmbStorageManagerViewModel,
    deviceId: String,
    index: String,
    callback: (Boolean, String, String) -> Unit,
) {
    try {
        val res = DeviceSettingsApi.getSdCardInitProgress(deviceId, index)
        val resultType = res.data.status
        val percent = res.data.percent
        launch(Dispatchers.Main) {
            callback(true, resultType, percent)
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            callback(false, "", "")
        }
    }
    // Runs on both the success and failure paths, because the exception is caught above.
    viewModel.showLoading.postValue(false)
}
