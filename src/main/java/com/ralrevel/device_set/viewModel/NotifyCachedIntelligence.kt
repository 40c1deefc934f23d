/*
 * Reports a cached result code to the callback: only 0 counts as success, while 1 and other codes
 * also post a toast tip.
 */
package com.ralrevel.device_set.viewModel

import resources4.StringIds

internal fun DeviceSetViewModel.notifyCachedIntelligence(
    cached: Long?,
    callback: ((success: Boolean, cachedData: Long?) -> Unit)?
) {
    if (cached == 0L) {
        callback?.invoke(true, cached)
    } else if (cached == 1L) {
        callback?.invoke(false, cached)
        toastTip.postValue(StringIds.resultCodeOneTip)
    } else {
        // A null code is passed on as -1.
        callback?.invoke(false, cached ?: -1L)
        toastTip.postValue(StringIds.requestFailedTip)
    }
}
