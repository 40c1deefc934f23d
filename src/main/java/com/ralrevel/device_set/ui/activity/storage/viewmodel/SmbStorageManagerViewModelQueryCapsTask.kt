/*
 * Fetches record mode capabilities for one device from DeviceSetApi; any exception propagates to
 * the caller.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.logic.DeviceSetApi
import com.ralrevel.device_set.ui.activity.storage.RecordModeCaps

internal suspend fun SmbStorageManagerViewModel.queryCapsTask(deviceId: String): RecordModeCaps {
    return DeviceSetApi.queryStorageRecordCaps(deviceId)
}
