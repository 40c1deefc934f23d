/*
 * Fetches a device's dormant time info from the cloud API and reports it on the main dispatcher
 * through the given scope, posting a tip to toastTip or toastTipStr when data is missing or the
 * call fails.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetDormantTimeInfoResp
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException

import config2.DeviceCloudApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import resources6.StringRes2

suspend fun DeviceFunctionCombineViewModel.getDormantTimeInfo11(
    scope: CoroutineScope,
    deviceId: String,
    callback: ((GetDormantTimeInfoResp.DataBean?, Boolean) -> Unit)? = null
) {
    try {
        val dormantTimeInfo =
            DeviceCloudApi.getDormantTimeInfo(deviceId, "mediaTimeOut")
        // A response with null data counts as failure: the callback gets null and false, the same
        // as in the exception path.
        if (dormantTimeInfo.data != null) {
            scope.launch(Dispatchers.Main) {
                callback?.invoke(dormantTimeInfo.data, true)
            }
        } else {
            scope.launch(Dispatchers.Main) {
                toastTip.postValue(StringRes2.empty_data_tip)
                callback?.invoke(null, false)
            }
        }
    } catch (item: BusinessException) {
        scope.launch(Dispatchers.Main) {
            // The error text is built from the exception and the application context and is posted
            // before the callback runs.
            toastTipStr.postValue(
                UniBusinessErrorTip.getErrorTip(
                    item, getApplication()
                )
            )
            callback?.invoke(null, false)
        }
    }
}
