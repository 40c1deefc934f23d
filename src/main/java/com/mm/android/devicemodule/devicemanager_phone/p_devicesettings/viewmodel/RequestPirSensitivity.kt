/*
 * Runs a PIR sensitivity change on the IO dispatcher and turns its outcome into caller callbacks
 * and a toast posted to the shared view model. onStart and onComplete bracket the request.
 * Failures that RequestResultChecker.isHandledError accepts end silently. Any other result gets a
 * success or failure callback plus a matching toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResultChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import resources6.StringRes2

suspend fun CoroutineScope.requestPirSensitivity(
    onStart: (() -> Unit)?,
    isCancellable: Boolean,
    onComplete: (() -> Unit)?,
    onSetPirSensitivityResult: ((success: Boolean) -> Unit)?,
    commonViewModel: DeviceFunctionCombineViewModel,
    deviceId: String, targetSensitivity: Int
) {
    onStart?.invoke()
    // When isCancellable is false, NonCancellable keeps a cancelled scope from aborting the
    // request part-way.
    val requestResult = withContext(if (isCancellable) Dispatchers.IO else Dispatchers.IO + NonCancellable) {
        setPirSensitivityRequest(deviceId, targetSensitivity)
    }
    onComplete?.invoke()
    // A cancelled cancellable scope gets no result callback or toast, though onComplete has
    // already run.
    if (isCancellable && !isActive) {
        return
    }
    // errors already handled elsewhere get no toast
    if (!requestResult.success && RequestResultChecker.isHandledError(requestResult.errorCode)) {
        return
    }
    // A success flag with null data still counts as failure.
    if (requestResult.success && requestResult.data != null) {
        onSetPirSensitivityResult?.invoke(true)
        commonViewModel.toastTip.postValue(StringRes2.toast_set_success)
    } else {
        onSetPirSensitivityResult?.invoke(false)
        commonViewModel.toastTip.postValue(StringRes2.toast_set_failure)
    }
}
