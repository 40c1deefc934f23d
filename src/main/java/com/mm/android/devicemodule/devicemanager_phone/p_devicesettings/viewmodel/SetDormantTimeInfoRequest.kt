/*
 * Saves a device's dormant time under the "mediaTimeOut" key on the IO dispatcher and wraps the
 * outcome in a RequestResult. It then reports that result through the callback and a success or
 * failure toast. onStart runs before the request, and onComplete runs right after it, before any
 * check of the result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResultChecker
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import resources.StringRes

suspend fun CoroutineScope.setDormantTimeInfoRequest(
    onStart: (() -> Unit)?,
    cancellable: Boolean, onComplete: (() -> Unit)?,
    callback: ((Boolean) -> Unit)?,
    model: DeviceFunctionCombineViewModel,
    deviceId: String,
    time: Int
) {
    onStart?.invoke()
    var _response: RequestResult<Any>? = null
    // When cancellable is false, NonCancellable lets the request finish even if the calling scope
    // is cancelled.
    withContext(if (cancellable) Dispatchers.IO else Dispatchers.IO + NonCancellable) {
        _response = kotlin.run {
            val requestResult = RequestResult<Any>()
            try {
                val result = DeviceCloudApi.setDormantTimeConfig(deviceId, "mediaTimeOut", time)
                requestResult.data = result.data
                requestResult.success = true
            } catch (e: BusinessException) {
                requestResult.success = false
                requestResult.errorCode = e.errorCode
                requestResult.expandCode = e.expandCode
                requestResult.errorDescription = e.errorDescription
                requestResult.exception = e
            } catch (e: java.lang.Exception) {
                requestResult.success = false
                requestResult.errorCode = 1
                requestResult.cause = e
            }
            requestResult
        }
    }
    onComplete?.invoke()
    // A cancellable call whose scope was cancelled stops here after onComplete, so neither the
    // callback nor a toast fires.
    if (cancellable && !isActive) {
        return
    }

    // withContext returns only after the block has assigned _response, so it is set here.
    val response = _response!!
    // Failures whose error code RequestResultChecker treats as ignored end silently.
    if (!response.isSuccess && RequestResultChecker.isIgnoredError(response.errorCode)) {
        return
    }
    // A successful call with null data still reports false and shows the failure toast.
    if (response.isSuccess && response.data != null) {
        callback?.invoke(true)
        model.toastTip.postValue(StringRes.operateSuccess)
    } else {
        callback?.invoke(false)
        model.toastTip.postValue(StringRes.operateFailed)
    }
}
