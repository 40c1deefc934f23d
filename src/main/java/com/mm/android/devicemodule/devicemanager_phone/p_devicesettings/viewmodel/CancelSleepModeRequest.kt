/*
 * Asks the cloud API to cancel a device's entry into sleep mode as a blocking call and turns the
 * reply, or any thrown Exception, into a RequestResult.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResult
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi

internal fun DeviceFunctionCombineViewModel.requestCancelSleepMode(deviceId: String): RequestResult<Any?> {
    val requestResult = RequestResult<Any?>()
    try {
        val response = DeviceCloudApi.cancelDeviceEnterSleepMode(deviceId)
        requestResult.data = response.data
        requestResult.success = true
    } catch (e: BusinessException) {
        // Business failures carry over the server's codes and description; other exceptions get
        // errorCode 1 and are kept as cause.
        requestResult.success = false
        requestResult.errorCode = e.errorCode
        requestResult.expandCode = e.expandCode
        requestResult.errorDescription = e.errorDescription
        requestResult.exception = e
    } catch (e: Exception) {
        requestResult.success = false
        requestResult.errorCode = 1
        requestResult.cause = e
    }
    return requestResult
}
