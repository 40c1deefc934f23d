/*
 * Asks the cloud to stop a device from entering sleep mode, on the IO dispatcher, and reports the
 * outcome through the optional callback. It follows the same start, complete, cancellation and
 * special-error steps as the battery threshold request. Unlike that request, it shows a toast only
 * on failure; a successful call just invokes the callback with true.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_base.mvvm.base.ApiResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.ErrorUtils
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import resources.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.cancelEnterSleepModeWithListener(
    onStart: (() -> Unit)?,
    cancellable: Boolean,
    onComplete: (() -> Unit)?,
    callback: ((Boolean) -> Unit)?,
    model: DeviceFunctionCombineViewModel,
    deviceId: String,
) {
    onStart?.invoke()
    var apiResult: ApiResult<Any>? = null

    // When cancellable is false, NonCancellable keeps the request from being interrupted, and the
    // isActive check below is skipped as well.
    withContext(if (cancellable) Dispatchers.IO else Dispatchers.IO + NonCancellable) {
        apiResult = ApiResult()
        try {
            apiResult!!.data = DeviceCloudApi.cancelDeviceEnterSleepMode(deviceId).data
            apiResult!!.isSuccess = true
        } catch (e: BusinessException) {
            apiResult!!.isSuccess = false
            apiResult!!.errorCode = e.errorCode
            apiResult!!.expandCode = e.expandCode
            apiResult!!.errorDescription = e.errorDescription
            apiResult!!.businessException = e
        } catch (e: Exception) {
            apiResult!!.isSuccess = false
            apiResult!!.errorCode = 1
            apiResult!!.exception = e
        }
    }

    // 执行到这里，说明请求已经执行完成了
    onComplete?.invoke()

    // cancellable = true 意味着请求有可能被中途取消了
    // 用  isActive 来判断协程是否处于 active 状态
    if (cancellable && !isActive) return

    // 以下代码在请求没有被取消时，才会被执行

    // 根据错误码判断是否特殊处理
    if (!apiResult!!.isSuccess && ErrorUtils.isSpecialError(apiResult!!.errorCode)) return

    // 其他错误则正常处理
    if (apiResult!!.isSuccess && apiResult!!.data != null) {
        // Example: a call that returns normally but with null data takes the else branch, giving
        // callback(false) and the failure toast.
        callback?.invoke(true)
    } else {
        callback?.invoke(false)
        model.toastTip.postValue(StringRes.cancel_sleep_mode_failed)
    }
}
