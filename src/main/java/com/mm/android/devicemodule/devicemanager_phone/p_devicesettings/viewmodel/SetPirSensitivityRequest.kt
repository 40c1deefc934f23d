/*
 * Calls the cloud API to set a device's PIR sensitivity and folds every outcome into a
 * RequestResult instead of throwing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResult
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi

suspend fun setPirSensitivityRequest(deviceId: String, targetSensitivity: Int): RequestResult<Any?> {
    val result = RequestResult<Any?>()
    try {
        val requestResult = DeviceCloudApi.setPirSensitivity(deviceId, targetSensitivity)
        result.data = requestResult.data
        result.success = true
    } catch (bizException: BusinessException) {
        result.success = false
        result.errorCode = bizException.errorCode
        result.expandCode = bizException.expandCode
        result.errorDescription = bizException.errorDescription
        result.exception = bizException
    } catch (e: Exception) {
        result.success = false
        result.errorCode = 1
        result.cause = e
    }
    return result
}
