/*
 * Fetches PIR sensitivity info for a device on the IO dispatcher and wraps the outcome in a
 * RequestResult. The result then goes to the callback, or the view model posts a retry toast.
 * onStart runs before the request and onComplete after it, whatever the outcome. Ignorable error
 * codes produce neither callback nor toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetPirSensitivityInfoResp
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResultChecker
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import resources6.StringRes2

suspend fun CoroutineScope.requestPirSensitivityInfo(
    viewModel: DeviceFunctionCombineViewModel,
    deviceId: String,
    cancellable: Boolean,
    onStart: (()->Unit)?,
    onComplete: (()->Unit)?,
    callback: ((data: GetPirSensitivityInfoResp.DataBean?)->Unit)?
) {
    onStart?.invoke()

    // Adding NonCancellable lets the request finish even if the scope is cancelled, and the
    // isActive check below is skipped in that mode, so the result is still delivered.
    val context = if (cancellable) Dispatchers.IO else Dispatchers.IO + NonCancellable
    val result = withContext(context) {
        RequestResult<GetPirSensitivityInfoResp.DataBean>().apply {
            try {
                data = DeviceCloudApi.getPirSensitivityInfo(deviceId).data
                isSuccess = true
            } catch (e: BusinessException) {
                isSuccess = false
                errorCode = e.errorCode
                expandCode = e.expandCode
                errorDescription = e.errorDescription
                exception = e
            } catch (e: Exception) {
                isSuccess = false
                errorCode = 1
                cause = e
            }
        }
    }


    onComplete?.invoke()
    // In cancellable mode, a cancelled scope drops the result without callback or toast.
    if (cancellable && !isActive) return
    // 可忽略的错误码不提示
    if (!result.isSuccess && RequestResultChecker.shouldIgnoreError(result.errorCode)) return
    // A successful call with null data counts as a failure and gets the toast.
    if (result.isSuccess && result.data != null) {
        callback?.invoke(result.data)
    } else {
        viewModel.toastTip.postValue(StringRes2.mdm_common_request_failed_retry)
    }
}
