/*
 * Fetches a channel's event report configuration and hands it to the callback. A BusinessException
 * instead becomes an error tip posted to toastTipStr, and the callback is not called.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun DeviceFunctionCombineViewModel.fetchAlarmPushInfo(
    deviceId: String,
    channelId: String,
    device: Device,
    callback: ((DeviceEventReportConfig) -> Unit)?
) {
    coroutineScope {
        try {
            val config = ProviderManager.getSassProvider().getDeviceEventReportConfig(
                deviceId,
                channelId,
                device.cloudDevice.sourceType,
                30_000
            )
            // Delivery runs on Dispatchers.Main, and coroutineScope keeps this function suspended
            // until that child finishes. Exceptions other than BusinessException pass on to the
            // caller.
            launch(Dispatchers.Main) {
                notifyAlarmPushInfo(callback, config)
            }
        } catch (e: BusinessException) {
            toastTipStr.postValue(UniBusinessErrorTip.getErrorTip(e, getApplication()))
        }
    }
}
