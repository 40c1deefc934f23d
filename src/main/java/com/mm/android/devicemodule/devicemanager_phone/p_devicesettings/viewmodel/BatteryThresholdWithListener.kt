/*
 * Sends a device's low-power-sleep battery threshold to the cloud on the IO dispatcher and records
 * the outcome in an ApiResult. It then reports the result through the optional callback and a
 * toast on the view model. The onStart and onComplete hooks bracket the request, and cancellable
 * decides whether scope cancellation can cut it short and suppress reporting.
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

suspend fun CoroutineScope.batteryThresholdWithListener(
    onStart: (() -> Unit)?,
    cancellable: Boolean,
    onComplete: (() -> Unit)?,
    callback: ((Boolean) -> Unit)?,
    model: DeviceFunctionCombineViewModel,
    deviceId: String,
    threshold: Int
) {
    onStart?.invoke()
    var apiResult: ApiResult<Any>? = null

    // With cancellable false, NonCancellable is added, so the request block runs to the end even
    // if the surrounding job is cancelled.
    withContext(if (cancellable) Dispatchers.IO else Dispatchers.IO + NonCancellable) {
        apiResult = ApiResult()
        try {
            // isSuccess is set only when the call returns without throwing, and success below also
            // needs non-null data. Example: a normal return with null data gives callback(false)
            // and the failure toast.
            apiResult!!.data = DeviceCloudApi.setDeviceBatteryThreshold(deviceId,"lowPowerSleep", threshold).data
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
        callback?.invoke(true)
        model.toastTip.postValue(StringRes.battery_threshold_set_success)
    } else {
        callback?.invoke(false)
        model.toastTip.postValue(StringRes.battery_threshold_set_failed)
    }
}
