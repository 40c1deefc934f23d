/*
 * Fetches the SD card initialisation progress for one device and index, posts the status and
 * percent to the callback on the main dispatcher, and clears the view model's loading flag.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.logic.DeviceSetApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SdCardInitProgressBlock(
    private val deviceId: String,
    private val index: String,
    private val model: SmbStorageManagerViewModel,
    private val callback: (Boolean, String, String) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // The !! turns a null response into an exception, so a missing reply takes the catch
            // path and reports false with two empty strings.
            val data = DeviceSetApi.getSdCardInitProgress(deviceId, index)!!.data
            val status = data.status
            val percent = data.percent
            scope.launch(Dispatchers.Main) {
                callback(true, status, percent)
            }
        } catch (e: Exception) {
            scope.launch(Dispatchers.Main) {
                callback(false, "", "")
            }
        }
        // Reached after both the success and failure paths, so loading is cleared in either case.
        model.showLoading.postValue(false)
    }
}
