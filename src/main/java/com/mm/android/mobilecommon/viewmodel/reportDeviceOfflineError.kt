/*
 * Posts a tip for the exception's error code to the model, then reports failure to the callback.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException

internal suspend fun reportDeviceOfflineError(
    model: MessagePushViewModel,
    businessException: BusinessException,
    callback: ((Boolean, Boolean) -> Unit)?
) {
    model.toastTip.postValue(UniBusinessErrorTip.getErrorTipInt(businessException.errorCode))
    // Both flags are false on failure.
    callback?.invoke(false, false)
}
