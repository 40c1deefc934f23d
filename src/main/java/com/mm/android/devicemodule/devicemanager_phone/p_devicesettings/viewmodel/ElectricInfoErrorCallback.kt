/*
 * Reports a failed electric-info request: turns the BusinessException into tip text through
 * UniBusinessErrorTip with the application as context, posts it to toastTipStr, then gives the
 * callback null and false.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.app.Application
import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceElectricInfoResp
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException

/**
 * 业务错误时回调
 */
fun DeviceFunctionCombineViewModel.notifyElectricInfoError(
    e: BusinessException,
    callback: ((GetLowPowerDeviceElectricInfoResp.DataBean?, Boolean) -> Unit)?
){

    toastTipStr.postValue(
        UniBusinessErrorTip.getErrorTip(
            e,
            getApplication<Application>()
        )
    )
    callback?.invoke(null, false)
}
