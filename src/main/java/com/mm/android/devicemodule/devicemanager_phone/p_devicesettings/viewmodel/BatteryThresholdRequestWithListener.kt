/*
 * Wraps requestBatteryThreshold with start and completion hooks, then reports the outcome to the
 * callback and posts a success or failure hint to toastTip. onStart runs before the request and
 * onComplete right after it, both on the caller's context, while the request itself runs on the IO
 * dispatcher.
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

internal suspend fun DeviceFunctionCombineViewModel.requestBatteryThresholdWithListener(
    viewModelScope: CoroutineScope,
    deviceId: String,
    threshold: Int,
    cancellable: Boolean = false,
    onStart: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    callback: ((Boolean) -> Unit)? = null) {
    onStart?.invoke()
    // A non-cancellable request runs to completion even if the scope is cancelled
    val handlerContext = if (cancellable) Dispatchers.IO else Dispatchers.IO + NonCancellable
    val result: RequestResult<Any?> = withContext(handlerContext) {
        requestBatteryThreshold(deviceId, threshold)
    }
    onComplete?.invoke()
    // With cancellable=true, a scope that is no longer active skips the callback and the toast,
    // though onComplete has already run.
    if (cancellable && !viewModelScope.isActive) {
        return
    }
    // When check returns true for a failed result's error code, the function stops with no
    // callback and no toast.
    if (!result.success && RequestResultChecker.check(result.errorCode)) {
        return
    }
    val hintRes: Int
    // A successful call with null data still counts as a failure: success=true and data=null give
    // callback(false) and the failed tip.
    if (result.success && result.data != null) {
        callback?.invoke(true)
        hintRes = StringRes2.setThresholdSucceededTip
    } else {
        callback?.invoke(false)
        hintRes = StringRes2.setThresholdFailedTip
    }
    toastTip.postValue(hintRes)
}
