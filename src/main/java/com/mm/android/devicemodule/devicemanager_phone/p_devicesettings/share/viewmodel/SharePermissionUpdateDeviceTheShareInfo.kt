/*
 * Runs sharePermissionUpdateDeviceTheShareInfoSuccess on the IO dispatcher, then writes its
 * Boolean result into checkedState.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SharePermissionViewModel.updateDeviceTheShareInfo(
    deviceId: String,
    targetOpenUserId: String,
    permission: String
) {
    withContext(Dispatchers.IO) {
        sharePermissionUpdateDeviceTheShareInfoSuccess(
            deviceId,
            targetOpenUserId,
            permission,
        )
    }.also {
        // Assigned after withContext returns, on the caller's dispatcher; setting value requires
        // the main thread.
        checkedState.value = it
    }
}
