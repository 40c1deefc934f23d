/*
 * Runs the dormant time request on the IO dispatcher between the optional onStart and onComplete
 * hooks. It then reports the outcome through the callback and a toast. Nothing is reported when a
 * cancellable call's scope is no longer active, or when a failure carries an error code that
 * ErrorUtils treats as handled.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_base.mvvm.base.ErrorUtils
import app.resources2.StringRes2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun DeviceFunctionCombineViewModel.setDormantTimeInfoBody(
    scope: CoroutineScope,
    onStart: (() -> Unit)?,
    cancellable: Boolean,
    onComplete: (() -> Unit)?,
    callback: ((Boolean) -> Unit)?,
    deviceId: String,
    time: Int
) {
    onStart?.let { it() }
    // A non-cancellable request keeps running even when the caller's scope is cancelled.
    val result = withContext(if (cancellable) Dispatchers.IO else Dispatchers.IO + NonCancellable) {
        requestDormantTime(deviceId, time)
    }
    onComplete?.let { it() }
    if (!cancellable || scope.isActive) {
        if (result.isSuccess || !ErrorUtils.isHandledError(result.errorCode)) {
            // A successful call with null data still counts as a failure, so the callback gets
            // false and the failure toast is shown.
            if (!result.isSuccess || result.data == null) {
                callback?.invoke(false)
                toastTip.postValue(StringRes2.setting_failed)
            } else {
                callback?.invoke(true)
                toastTip.postValue(StringRes2.setting_success)
            }
        }
    }
}
