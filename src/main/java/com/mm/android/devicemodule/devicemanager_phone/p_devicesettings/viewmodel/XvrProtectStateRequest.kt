package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestXvrProtectState(
    device: Device,
    callback: ((Int?, Int?) -> Unit)?
) {
    // withContext returns only after the callback coroutines launched inside it have finished.
    withContext(Dispatchers.b()) {
        loadXvrProtectState(device, callback)
    }
}
