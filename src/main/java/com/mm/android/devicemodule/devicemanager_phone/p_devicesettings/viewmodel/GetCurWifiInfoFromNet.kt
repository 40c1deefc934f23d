/*
 * Reads the device's current Wi-Fi info off the main thread and reports it through the callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getCurWifiInfoFromNet(device: Device, callback: (Boolean, CurWifiInfo?) -> Unit) = withContext(
    Dispatchers.IO) {
    val curData = DHCameraSDKFactory.getWifiDeviceMgr().getCurWifiInfo(device.uuid, 1000, 1)
    // The flag passed is always true and curData may be null; the callback runs on the IO thread,
    // not Main.
    callback(true, curData)
}
