/*
 * Tells the callback the request failed, and posts a prompt string to progress only for a
 * BusinessException that carries the prompt error code.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.BusinessCode
import strings.StringRes

internal suspend fun DeviceSetViewModel.failureCallback(
    t: Throwable,
    callback: ((Boolean, Boolean) -> Unit)?,
) {
    callback?.invoke(false, false)
    if (t is BusinessException && BusinessCode.promptErrorCode() == t.errorCode) {
        this.progress.postValue(StringRes.errorPrompt)
    }
}
