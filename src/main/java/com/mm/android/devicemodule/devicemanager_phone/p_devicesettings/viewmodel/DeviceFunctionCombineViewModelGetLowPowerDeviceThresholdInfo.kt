/*
 * Fetches a device's low-power threshold data on the IO dispatcher and hands it to the callback
 * with a success flag, so the callback runs on an IO thread. A BusinessException is reported as an
 * empty DataBean with false instead of being thrown.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import config2.DeviceCloudApi
import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceThresholdInfoResp
import com.mm.android.mobilecommon.exception.BusinessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceFunctionCombineViewModel.getLowPowerDeviceThresholdInfo(
    deviceId: String,
    type: String,
    callback: (data: GetLowPowerDeviceThresholdInfoResp.DataBean, success: Boolean) -> Unit
) =
    withContext(Dispatchers.IO) {
        try {
            val data = DeviceCloudApi.getLowPowerDeviceThresholdInfo(deviceId, type).data
            callback(data, true)
        } catch (e: BusinessException) {
            // Only BusinessException is caught here, so other exceptions still reach the caller.
            callback(GetLowPowerDeviceThresholdInfoResp.DataBean(), false)
        }
    }
