/*
 * Fetches the share info for a device serial from the cloud API and returns it, or null when any
 * exception is thrown. A business failure also publishes its error code as a ShareError. If that
 * code is an auth failure, a logout broadcast with the same code is sent as well.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi

suspend fun ShareDeviceViewModel.fetchDeviceShareInfo(deviceSn: String): DeviceShareInfo? {
    return try {
        DeviceCloudApi.getDeviceShareInfo(deviceSn)
    } catch (throwable: Exception) {
        if (throwable is BusinessException) {
            val errorCode = throwable.errorCode
            mutableUiState.value = DeviceShareState.ShareError(errorCode)
            if (BusinessAuthUtil.isAuthFailed(throwable.errorCode)) {
                SendBroadcastActionUtil.sendLoginOutAction(
                    ProviderManager.getAppProvider().appContext,
                    throwable.errorCode
                )
            }
        }
        // Every caught exception returns null, but other exception types leave the UI state
        // untouched and print nothing.
        null
    }
}
