/*
 * Reports a remote result code the way notifyCachedIntelligence does: 0 succeeds, while 1 or other
 * codes fail with a toast and null becomes -1.
 */
package com.ralrevel.device_set.viewModel

import resources4.StringIds

internal fun DeviceSetViewModel.notifyRemoteIntelligence(
    data: Long?,
    callback: ((success: Boolean, cachedData: Long?) -> Unit)?
) {
    if (data == 0L) {
        callback?.invoke(true, data)
    } else if (data == 1L) {
        callback?.invoke(false, data)
        toastTip.postValue(StringIds.resultCodeOneTip)
    } else {
        callback?.invoke(false, data ?: -1L)
        toastTip.postValue(StringIds.requestFailedTip)
    }
}
