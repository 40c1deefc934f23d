/*
 * Fetches a device's SIM details from the cloud API and takes one of three paths: data goes to the
 * success handler, null data posts a toast resource id before the empty handler, and a
 * BusinessException posts its resolved error text before the error handler. LiveData updates use
 * postValue, which works from background threads, while the callbacks are launched on Main.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.app.Application
import config2.DeviceCloudApi
import app.resources2.StringRes2
import com.talberel.autonet.dhcorecommon.bean.GetSimInfoResp
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.requestSimInfo(
    deviceId: String,
    model: DeviceFunctionCombineViewModel,
    callback: ((GetSimInfoResp.DataBean?, Boolean) -> Unit)?
) {
    try {
        val result = DeviceCloudApi.getSimInfo(deviceId)
        if (result.data != null) {
            launch(Dispatchers.Main) {
                handleSimInfoSuccess(callback, result)
            }
        } else {
            model.toastTip.postValue(StringRes2.r3)
            launch(Dispatchers.Main) {
                handleSimInfoEmpty(callback)
            }
        }
    } catch (e: BusinessException) {
        model.toastTipStr.postValue(
            UniBusinessErrorTip.getErrorTip(
                e,
                model.getApplication<Application>(),
                *intArrayOf()
            )
        )
        launch(Dispatchers.Main) {
            handleSimInfoError(callback)
        }
    }
    // Reached after all three paths, so the loading indicator is cleared once per request unless a
    // different exception escapes.
    model.showLoading.postValue(false)
}
