/*
 * Shows the loading state, then runs restartDeviceTask on the IO dispatcher.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.app.Activity
import com.mm.android.mobilecommon.entity.db.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceFunctionCombineViewModel.restartLoadingTask(device: Device, activity: Activity, callback: (Boolean) -> Unit) {
    showLoading.postValue(true)
    withContext(Dispatchers.IO) {
        // Passing the withContext scope makes the callback's Main launch a child of this block, so
        // withContext waits for it.
        restartDeviceTask(this@withContext, device, activity, callback)
    }
}
