/*
 * Runs the share-state request on the IO dispatcher; since the request launches its handlers in
 * this scope, withContext returns only after those Main-thread handlers finish.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchShareState(
    device: Device,
    callback: ((Boolean, String) -> Unit)?,
    model: DeviceFunctionCombineViewModel
) {
    withContext(Dispatchers.IO) {
        requestShareState(device, callback, model)
    }
}
