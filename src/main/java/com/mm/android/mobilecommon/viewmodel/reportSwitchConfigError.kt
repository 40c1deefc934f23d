/*
 * Posts the tip mapped from the exception's error code to toastTip, then signals failure through
 * the callback.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException

internal suspend fun reportSwitchConfigError(
    model: MessagePushViewModel,
    businessException: BusinessException,
    callback: ((Boolean, Boolean) -> Unit)?
) {
    model.toastTip.postValue(UniBusinessErrorTip.getErrorTipInt(businessException.errorCode))
    // Failure always passes false, false.
    callback?.invoke(false, false)
}
