/*
 * Reads the device's current Wi-Fi connection info by its serial number and reports it to the
 * callback on the main dispatcher. Success goes through notifyWifiInfo, and a BusinessException
 * goes through notifyWifiUnavailable.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun fetchCurWifiInfo(
    device: Device,
    callback: ((Boolean, CurWifiInfo?) -> Unit)?
) {
    coroutineScope {
        try {
            val info = ProviderManager.getSassProvider().wifiCurrentConnectionInfo(device.cloudDevice.sn, 45_000)
            launch(Dispatchers.Main) {
                notifyWifiInfo(info, callback)
            }
        } catch (e: BusinessException) {
            // A failure posts no tip here; the callback gets false and null on the main
            // dispatcher.
            launch(Dispatchers.Main) {
                notifyWifiUnavailable(callback)
            }
        }
    }
}
