/*
 * Moves the device work-mode query onto the IO dispatcher, suspending the caller until
 * getDeviceWorkMode11 returns; the callback is passed through unchanged.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend internal fun DeviceFunctionCombineViewModel.getDeviceWorkMode1(
    device: Device?, callback: ((SolarWorkMode?, Boolean) -> Unit)?
): Unit = withContext(Dispatchers.IO) {
    getDeviceWorkMode11(device, callback)
}
