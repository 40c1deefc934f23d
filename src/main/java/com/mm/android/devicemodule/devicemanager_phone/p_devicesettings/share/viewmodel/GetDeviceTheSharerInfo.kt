/*
 * Fetches the sharer info for a device and open user id on the IO dispatcher. On success it
 * publishes a GetDeviceTheSharerInfoResult with error code 0. On failure it publishes the same
 * result type with null info and the error details. The exception is an auth failure, which only
 * sends a logout broadcast and publishes nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareDeviceViewModel.getDeviceTheSharerInfo(deviceId: String, openUserId: String) {
    withContext(Dispatchers.IO) {
        try {
            val deviceTheSharerInfo = DeviceCloudApi.getDeviceTheSharerInfo(deviceId, openUserId)
            mutableUiState.value = DeviceShareState.GetDeviceTheSharerInfoResult(deviceTheSharerInfo, 0, "")
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            // Exceptions that are not BusinessException keep code 0, the same code a success
            // carries, so only the null info tells them apart.
            var errorCode = 0
            var errorDesc = ""
            if (throwable is BusinessException) {
                errorCode = throwable.errorCode
                errorDesc = throwable.errorDescription.orEmpty()
                // Expired session: broadcast a logout instead of reporting the failure
                if (BusinessAuthUtil.isAuthFailed(throwable.errorCode)) {
                    SendBroadcastActionUtil.sendLoginOutAction(ProviderManager.getAppProvider().appContext, throwable.errorCode)
                    return@withContext
                }
            }
            mutableUiState.value = DeviceShareState.GetDeviceTheSharerInfoResult(null, errorCode, errorDesc)
        }

    }
}
