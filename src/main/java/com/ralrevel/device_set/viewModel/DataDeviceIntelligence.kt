/*
 * Reports a data status code through the callback: 0 gives true, 1 gives false with a rejection
 * toast, and other values give false with a failure toast.
 */
package com.ralrevel.device_set.viewModel

import ids.StringRes

internal suspend fun DeviceSetViewModel.dataDeviceIntelligence(
    data: Long?,
    callback: ((Boolean, Any?) -> Unit)?
) {
    if(data != null && data == 0L){
        callback?.invoke(true, data)
    }else if(data != null && data == 1L){
        callback?.invoke(false, data)
        toastTip.postValue(StringRes.operationRejected)
    }else{
        callback?.invoke(false, data ?: -1L)
        toastTip.postValue(StringRes.operationFailed)
    }
}
