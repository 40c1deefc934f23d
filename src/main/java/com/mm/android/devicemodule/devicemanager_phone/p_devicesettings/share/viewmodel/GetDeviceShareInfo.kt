/*
 * Runs loadDeviceShareInfo on the IO dispatcher and suspends the caller until it finishes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareDeviceViewModel.getDeviceShareInfo(deviceCode: String) {
    withContext(Dispatchers.IO) {
        loadDeviceShareInfo(deviceCode)
    }
}
