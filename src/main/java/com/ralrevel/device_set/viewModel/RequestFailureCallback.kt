/*
 * Tells the callback a request failed with (false, false), then posts a business error tip when
 * the error code matches tipErrorCode.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.DMSSErrorCode
import resources4.StringIds

internal fun ((Boolean, Boolean) -> Unit)?.requestFailureCallback(e: Throwable, viewModel: DeviceSetViewModel) {
    this?.invoke(false, false)

    if (e is BusinessException) {
        if (DMSSErrorCode.tipErrorCode == e.errorCode) {
            viewModel.errorTip.postValue(StringIds.businessErrorTip)
            return
        }
    }
}
