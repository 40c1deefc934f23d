/*
 * Reports a failed device-ability query to the caller and to the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityResp
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException

internal suspend fun notifyDeviceAbilityError(
    model: DeviceFunctionCombineViewModel,
    exception: BusinessException,
    callback: ((QueryDeviceAbilityResp.DataBean?, Boolean) -> Unit)?
) {
    callback?.invoke(null, false)
    // postValue hands the tip to observers on the main thread; getErrorTip gets the exception, the
    // application context and an empty array of extra codes.
    model.toastTipStr.postValue(
        UniBusinessErrorTip.getErrorTip(
            exception,
            model.getApplication(),
            *intArrayOf()
        )
    )
}
