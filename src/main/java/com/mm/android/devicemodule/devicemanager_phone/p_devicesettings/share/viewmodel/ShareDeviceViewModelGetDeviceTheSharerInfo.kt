/*
 * Moves fetchDeviceTheSharerInfo onto the IO dispatcher, and the caller suspends until the result
 * is posted or the logout broadcast is sent.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareDeviceViewModel.getDeviceTheSharerInfo(deviceId: String, openUserId: String) {
    withContext(Dispatchers.IO){
        fetchDeviceTheSharerInfo(deviceId, openUserId)
    }
}
