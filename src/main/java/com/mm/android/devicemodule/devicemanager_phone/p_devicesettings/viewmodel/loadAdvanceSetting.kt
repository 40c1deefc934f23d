/*
 * Asks the cloud API to create an IoT tunnel server. When the response carries data, the advance
 * setting is shown on the main dispatcher; otherwise a tip is posted and the callback gets null
 * and false.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.CreateIotTunnelServerResp
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import resources6.StringRes2

internal suspend fun DeviceFunctionCombineViewModel.loadAdvanceSetting(
    deviceId: String,
    callback: ((CreateIotTunnelServerResp.DataBean?, Boolean) -> Unit)?
) {
    coroutineScope {
        try {
            val response = DeviceCloudApi.createIotTunnelServer(deviceId)
            if (response.data != null) {
                launch(Dispatchers.Main) {
                    showAdvanceSetting(callback, response)
                }
            } else {
                toastTip.postValue(StringRes2.advanceSettingUnavailable)
                // On this branch and in the catch branch, the callback runs on the caller's
                // dispatcher, not Main.
                callback?.invoke(null, false)
            }
        } catch (e: BusinessException) {
            toastTipStr.postValue(UniBusinessErrorTip.getErrorTip(e, getApplication()))
            callback?.invoke(null, false)
        }
        // This is posted on every handled path, possibly before the launched showAdvanceSetting
        // has run.
        showLoading.postValue(false)
    }
}
