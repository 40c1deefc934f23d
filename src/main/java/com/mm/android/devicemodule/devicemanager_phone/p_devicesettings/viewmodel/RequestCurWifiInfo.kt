/*
 * Reads the device's current Wi-Fi connection by serial number and reports on the main dispatcher
 * whether the link is enabled, together with the info.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 获取当前wifi信息
 */
suspend fun CoroutineScope.requestCurWifiInfo(device: Device, callback: ((isLinkEnable:Boolean, CurWifiInfo?) -> Unit)?) {
    try {
        val wifiInfo = ProviderManager.getSassProvider().wifiCurrentConnectionInfo(device.cloudDevice.sn, 45000)
        launch(Dispatchers.Main) {
            // True only for non-null info whose link is enabled; a null result gives (false,
            // null).
            if (wifiInfo != null && wifiInfo.isLinkEnable()) {
                callback?.invoke(true, wifiInfo)
            } else {
                callback?.invoke(false, wifiInfo)
            }
        }
    } catch (e: BusinessException) {
        // Errors show no toast; the callback just gets (false, null).
        launch(Dispatchers.Main) {
            callback?.invoke(false, null)
        }
    }
}
