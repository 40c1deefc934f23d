/*
 * Loads a device's threshold info for a given type and reports it to an optional callback, either
 * as data with true or as null with false. The public entry launches on IO in viewModelScope and
 * runs fetchThresholdInfo inside withContext, passing on that block's scope. The Main success
 * coroutine is therefore a child that withContext waits for.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceThresholdInfoResp
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources6.StringRes

/**
 * 拉取阈值信息，非Flow接口
 */
fun DeviceFunctionCombineViewModel.getLowPowerDeviceThresholdInfo(
    deviceId: String,
    type: String,
    callback: ((GetLowPowerDeviceThresholdInfoResp.DataBean?, Boolean) -> Unit)?
) {
    viewModelScope.launch(Dispatchers.IO) {
        withContext(Dispatchers.IO) {
            fetchThresholdInfo(this, deviceId, type, callback)
        }
    }
}

fun DeviceFunctionCombineViewModel.fetchThresholdInfo(
    scope: CoroutineScope,
    deviceId: String,
    type: String,
    callback: ((GetLowPowerDeviceThresholdInfoResp.DataBean?, Boolean) -> Unit)?
) {
    try {
        val response = DeviceCloudApi.getLowPowerDeviceThresholdInfo(deviceId, type)
        if (response.data != null) {
            scope.launch(Dispatchers.Main) {
                notifyThresholdInfoSuccess(callback, response)
            }
        } else {
            // Empty data is reported directly from the calling thread
            toastTip.postValue(StringRes.other_common_no_data)
            callback?.invoke(null, false)
        }
    } catch (e: BusinessException) {
        // Like the empty branch, the error branch posts its tip and invokes the callback without
        // switching to Main, so when reached through getLowPowerDeviceThresholdInfo the callback
        // runs on an IO thread.
        toastTipStr.postValue(
            UniBusinessErrorTip.getErrorTip(
                e,
                getApplication<Application>()
            )
        )
        callback?.invoke(null, false)
    }
}
