/*
 * Extension on the view model that asks the cloud API for device and channel abilities on the IO
 * dispatcher and reports back on the main dispatcher. On success the callback gets the data and
 * true. On a BusinessException it gets null and false, and an error tip is posted to toastTipStr.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityParam
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityResp
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun DeviceFunctionCombineViewModel.queryDeviceAbility(
    deviceId: String,
    deviceType: List<QueryDeviceAbilityParam.DeviceBean>,
    channelType: List<QueryDeviceAbilityParam.ChannelsBean>,
    callback: ((QueryDeviceAbilityResp.DataBean?, Boolean) -> Unit)?
) {
    withContext(Dispatchers.IO) {
        try {
            val dataBean = DeviceCloudApi.queryDeviceAbility(deviceId, deviceType, channelType)
            // withContext waits for this child coroutine, so the suspend call returns only after
            // the callback has run; exceptions other than BusinessException are not caught here.
            launch(Dispatchers.Main) {
                callback?.invoke(dataBean, true)
            }
        } catch (e: BusinessException) {
            launch(Dispatchers.Main) {
                callback?.invoke(null, false)
                toastTipStr.postValue(
                    UniBusinessErrorTip.getErrorTip(
                        e,
                        getApplication()
                    )
                )
            }
        }

    }
}
