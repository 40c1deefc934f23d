/*
 * Runs sharePermissionUpdateSuccess on the IO dispatcher and publishes its Boolean through
 * shareUpdateResult.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SharePermissionViewModel.updateDeviceTheShareInfo(deviceId: String, targetOpenUserId: String, permission: String) {
    // The write happens after withContext returns, on the caller's dispatcher rather than IO.
    shareUpdateResult.value = withContext(Dispatchers.IO) {
        sharePermissionUpdateSuccess(deviceId, targetOpenUserId, permission)
    }
}
