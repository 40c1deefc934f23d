/*
 * Maps a fetched storage record to the callback: success with its status (null becomes empty), or
 * failure when the record is null.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.bean.DeviceStorageBean

suspend fun sdCardStatusInFormatCallback(
    storage: DeviceStorageBean?,
    callback: ((success: Boolean, status: String?) -> Unit)?
) {
    if (storage != null) {
        callback?.invoke(true, storage.status ?: "")
    } else {
        callback?.invoke(false, "")
    }
}
