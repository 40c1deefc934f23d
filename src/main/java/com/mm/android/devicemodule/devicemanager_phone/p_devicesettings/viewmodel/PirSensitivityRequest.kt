/*
 * Sends a PIR sensitivity value for a device on the IO dispatcher between optional loading
 * callbacks, then reports the outcome through an optional boolean callback and a toast posted to
 * the view model.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_base.mvvm.base.ApiResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.ErrorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import resources.StringRes

suspend fun CoroutineScope.requestPirSensitivity(
    showLoading: (() -> Unit)?,
    finishLoading: (() -> Unit)?,
    isCanceledOnScopeClose: Boolean,
    DeviceSettingRequestCallBack: ((Boolean) -> Unit)?,
    deviceFunctionCombineViewModel: DeviceFunctionCombineViewModel,
    deviceId: String,
    sensitity: Int
) {
    showLoading?.invoke()
    val apiResult = Ref.ObjectRef<ApiResult<*>>()
    // When isCanceledOnScopeClose is false, NonCancellable lets the request finish even if the
    // scope is cancelled.
    withContext(if (isCanceledOnScopeClose) Dispatchers.IO else Dispatchers.IO + NonCancellable) {
        apiResult.element = setPirSensitivityRequest(deviceId, sensitity)
    }
    finishLoading?.invoke()
    // Cancellable calls stop here once the scope is inactive, so nothing is reported.
    if (isCanceledOnScopeClose && !isActive) return

    // A failure whose code handleErrorCode accepts gets no callback or toast.
    if (!apiResult.element!!.isSuccess && ErrorUtils.handleErrorCode(apiResult.element!!.errorCode)) return

    // A success with null data counts as failure.
    if (!(apiResult.element!!.isSuccess && apiResult.element!!.data != null)) {
        DeviceSettingRequestCallBack?.invoke(false)
        deviceFunctionCombineViewModel.toastTip.postValue(StringRes.setting_failed)
        return
    }
    DeviceSettingRequestCallBack?.invoke(true)
    deviceFunctionCombineViewModel.toastTip.postValue(StringRes.setting_success)
}
