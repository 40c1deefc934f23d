/*
 * Reports a failed request to the callback as (false, -1) and hands business exceptions to
 * onBusinessError.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.base.business.BusinessException

internal fun DeviceSetViewModel.notifyIntelligenceFailure(
    t: Throwable,
    callback: ((success: Boolean, cachedData: Long?) -> Unit)?
) {
    callback?.invoke(false, -1L)
    if (t is BusinessException) {
        onBusinessError(t)
    }
}
