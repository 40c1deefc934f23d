/*
 * Turns a status code into a callback result: 0 succeeds, 1 is rejected, anything else fails; both
 * failure cases also post a toast.
 */
package com.ralrevel.device_set.viewModel

import ids.StringRes

internal suspend fun DeviceSetViewModel.cachedDeviceIntelligence(
    cached: Long?,
    callback: ((Boolean, Any?) -> Unit)?
) {
    if(cached != null && cached == 0L){
        callback?.invoke(true, cached)
    }else if(cached != null && cached == 1L){
        callback?.invoke(false, cached)
        toastTip.postValue(StringRes.operationRejected)
    }else{
        // A null code is passed to the callback as -1.
        callback?.invoke(false, cached ?: -1L)
        toastTip.postValue(StringRes.operationFailed)
    }
}
