/*
 * Requests a device's electric info on the calling thread and routes the outcome to the success,
 * empty or error notifier. Each notifier runs in a new Main-dispatcher coroutine launched on the
 * given scope.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceElectricInfoResp
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun DeviceFunctionCombineViewModel.fetchElectricInfo(
    scope: CoroutineScope,
    deviceId: String,
    callback: ((GetLowPowerDeviceElectricInfoResp.DataBean?, Boolean) -> Unit)?
) {
    // Only BusinessException is caught; any other exception escapes to the caller's coroutine and
    // no callback runs.
    try {
        val response = DeviceCloudApi.getLowPowerDeviceElectricInfo(deviceId)
        if (response.data != null) {
            scope.launch(Dispatchers.Main) {
                notifyElectricInfoSuccess(callback, response)
            }
        } else {
            scope.launch(Dispatchers.Main) {
                notifyElectricInfoEmpty(callback)
            }
        }
    } catch (e: BusinessException) {
        scope.launch(Dispatchers.Main) {
            notifyElectricInfoError(e, callback)
        }
    }
}
