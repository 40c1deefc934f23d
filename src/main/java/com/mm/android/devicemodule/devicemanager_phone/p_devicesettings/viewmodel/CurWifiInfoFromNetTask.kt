/*
 * Runs loadCurWifiInfo for the stored device on the IO dispatcher, suspending the caller until it
 * returns, and passes the callback through unchanged.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurWifiInfoFromNetTask(
    private val device: Device,
    private val callback: (Boolean, CurWifiInfo) -> Unit
) {

    suspend fun run() {
        // Any callback invoked synchronously inside loadCurWifiInfo therefore runs on an IO
        // thread.
        withContext(Dispatchers.IO) {
            loadCurWifiInfo(device, callback)
        }
    }
}
