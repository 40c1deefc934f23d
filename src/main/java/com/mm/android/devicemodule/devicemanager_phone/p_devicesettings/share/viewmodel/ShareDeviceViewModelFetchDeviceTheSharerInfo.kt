/*
 * Asks the device cloud for the sharer's info on a device and posts a DeviceSharerInfoResult to
 * the UI state in every outcome except an auth failure, which instead sends a logout broadcast and
 * posts nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import config2.DeviceCloudApi
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager

suspend fun ShareDeviceViewModel.fetchDeviceTheSharerInfo(deviceId: String, openUserId: String) {
    // These defaults mean a successful call reports error code 0 and no description.
    var description = ""
    var errorCode = 0
    try {
        val result = DeviceCloudApi.getDeviceTheSharerInfo(deviceId, openUserId)
        mutableUiState.setValue(ShareResult.DeviceSharerInfoResult(result, errorCode, description))
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is BusinessException){
            errorCode = e.errorCode
            description = e.errorDescription ?: ""
            // An expired login is handled by logging out instead of reporting the error
            if (BusinessAuthUtil.isAuthFailed(errorCode)) {
                SendBroadcastActionUtil.sendLoginOutAction(
                    ProviderManager.getAppProvider().appContext,
                    e.errorCode
                )
                return
            }
        }

        // Non-business exceptions also reach this line, so they report a null result with code 0.
        mutableUiState.setValue(ShareResult.DeviceSharerInfoResult(null, errorCode, description))
    }
}
