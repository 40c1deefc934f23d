/*
 * Reports face deletion outcomes to an optional callback; on failure only a BusinessException also
 * reaches the view model's onError.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.base.business.BusinessException

internal fun notifyFaceDeleted(callback: ((Boolean) -> Unit)?) {
    callback?.invoke(true)
}

internal fun DeviceSetViewModel.notifyFaceDeleteFailed(
    callback: ((Boolean) -> Unit)?,
    exception: Exception,
) {
    callback?.invoke(false)
    if (exception is BusinessException) {
        onError(exception)
    }
}
