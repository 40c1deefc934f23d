/*
 * Requests a device's PIR sensitivity info and delivers it through the callback, calling optional
 * start and complete hooks around the request. The call runs on the IO dispatcher, and each
 * outcome is folded into an ApiResult rather than thrown. The result is then passed to the
 * callback, dropped silently for ignorable errors, or turned into a failure toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import config2.DeviceCloudApi
import app.resources2.StringRes2
import com.talberel.autonet.dhcorecommon.bean.GetPirSensitivityInfoResp
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.ApiResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.ErrorUtils
import com.mm.android.mobilecommon.exception.BusinessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

suspend fun DeviceFunctionCombineViewModel.requestPirSensitivityInfo(
    onStart: (() -> Unit)?,
    cancellable: Boolean = true,
    onComplete: (() -> Unit)?,
    callback: ((data: GetPirSensitivityInfoResp.DataBean) -> Unit)?,
    deviceId: String
) {
    onStart?.invoke()
    // When cancellable is false, NonCancellable lets the request run to completion even if the
    // caller's coroutine is cancelled.
    val context = Dispatchers.IO + if (cancellable) EmptyCoroutineContext else NonCancellable
    val response = withContext(context) {
        ApiResult<GetPirSensitivityInfoResp.DataBean>().run {
            try {
                data = DeviceCloudApi.getPirSensitivityInfo(deviceId).data
                isSuccess = true

                this

            } catch (e: BusinessException) {
                isSuccess = false
                errorCode = e.errorCode
                expandCode = e.expandCode
                errorDescription = e.errorDescription
                businessException = e

                this

            } catch (e: Exception) {
                isSuccess = false
                errorCode = 1
                exception = e

                this
            }
        }
    }

    onComplete?.invoke()

    // When cancellable is true, a caller that is no longer active gets neither the callback nor a
    // toast.
    if (cancellable && !currentCoroutineContext().isActive) {
        return
    }

    when {
        !response.isSuccess && ErrorUtils.isIgnorableError(response.errorCode) -> return
        // A successful response whose data is null falls through to the failure toast.
        response.isSuccess && response.data != null -> callback?.invoke(response.data!!)
        else -> toastTip.postValue(StringRes2.requestFailed)
    }
}
