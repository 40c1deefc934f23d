/*
 * Runs requestCancelSleepMode on the IO dispatcher between the onStart and onComplete hooks, then
 * tells the callback whether it worked. Unlike the battery threshold wrapper, only a failure posts
 * a toast; success is silent.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResultChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import resources6.StringRes2

internal suspend fun DeviceFunctionCombineViewModel.requestCancelSleepModeWithListener(
    viewModelScope: CoroutineScope,
    deviceId: String,
    cancellable: Boolean = false,
    onStart: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    callback: ((Boolean) -> Unit)? = null) {
    onStart?.invoke()
    // A non-cancellable request runs to completion even if the scope is cancelled
    val handlerContext = if (cancellable) Dispatchers.IO else Dispatchers.IO + NonCancellable
    val result: RequestResult<Any?> = withContext(handlerContext) {
        requestCancelSleepMode(deviceId)
    }
    onComplete?.invoke()
    // With cancellable=true, a scope that is no longer active skips the callback and the toast,
    // though onComplete has already run.
    if (cancellable && !viewModelScope.isActive) {
        return
    }
    // A failed result whose error code passes check ends here with no callback and no toast.
    if (!result.success && RequestResultChecker.check(result.errorCode)) {
        return
    }
    // success with null data is treated as a failure.
    if (result.success && result.data != null) {
        callback?.invoke(true)
    } else {
        callback?.invoke(false)
        toastTip.postValue(StringRes2.cancelSleepFailedTip)
    }
}
