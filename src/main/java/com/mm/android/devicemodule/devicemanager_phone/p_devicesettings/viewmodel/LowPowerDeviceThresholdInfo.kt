/*
 * Runs loadLowPowerDeviceThresholdInfoData on the IO dispatcher, suspending the caller until it
 * returns and passing deviceId, type and callback through unchanged.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceThresholdInfoResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceFunctionCombineViewModel.loadLowPowerDeviceThresholdInfo(deviceId: String, type: String, callback: ((data: GetLowPowerDeviceThresholdInfoResp.DataBean?, isSuccess: Boolean) -> Unit)?) {
    withContext(Dispatchers.IO) { loadLowPowerDeviceThresholdInfoData(deviceId, type, callback = callback) }
}
