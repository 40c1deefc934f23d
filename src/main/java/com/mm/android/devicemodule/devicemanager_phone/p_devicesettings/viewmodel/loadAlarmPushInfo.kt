/*
 * Runs fetchAlarmPushInfo on Dispatchers.IO, away from the caller's dispatcher, and suspends until
 * the fetch and its main-thread callback delivery complete.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceFunctionCombineViewModel.loadAlarmPushInfo(
    deviceId: String,
    channelId: String,
    device: Device,
    callback: ((DeviceEventReportConfig) -> Unit)?
) {
    withContext(Dispatchers.IO) {
        fetchAlarmPushInfo(deviceId, channelId, device, callback)
    }
}
