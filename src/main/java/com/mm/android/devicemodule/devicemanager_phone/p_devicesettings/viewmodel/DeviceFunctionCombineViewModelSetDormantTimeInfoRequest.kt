/*
 * Wraps the cloud call that sets the device's dormant time under the mediaTimeOut key. Its outcome
 * comes back as an ApiResult instead of an exception.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import config2.DeviceCloudApi
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.ApiResult
import com.mm.android.mobilecommon.exception.BusinessException

internal fun requestDormantTime(deviceId: String, time: Int): ApiResult<Any?> {
    val apiResult = ApiResult<Any?>()
    try {
        val result = DeviceCloudApi.setDormantTimeConfig(deviceId, "mediaTimeOut", time)
        apiResult.data = result.data
        apiResult.isSuccess = true
    } catch (e: BusinessException) {
        apiResult.isSuccess = false
        apiResult.errorCode = e.errorCode
        apiResult.expandCode = e.expandCode
        apiResult.errorDescription = e.errorDescription
        apiResult.businessException = e
    } catch (e2: Exception) {
        apiResult.isSuccess = false
        apiResult.errorCode = 1
        apiResult.exception = e2
    }
    return apiResult
}
