/*
 * Fetches a device's share info from the device cloud and returns it. On a business error it posts
 * a ShareError state, and if the code means an auth failure it also broadcasts a logout.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import config2.DeviceCloudApi
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager

// Returns null when the request fails
suspend fun ShareDeviceViewModel.loadDeviceShareInfo(deviceSn: String): DeviceShareInfo? {
    // Stays null unless the request completes.
    var result:DeviceShareInfo? = null
    try {
        result = DeviceCloudApi.getDeviceShareInfo(deviceSn)
    } catch (e: Exception) {
        // Other exception types post no UI state, so callers see only the null return.
        if (e is BusinessException) {
            mutableUiState.value = DeviceShareState.ShareError(e.errorCode)
            if (BusinessAuthUtil.isAuthFailed(e.errorCode)) {
                SendBroadcastActionUtil.sendLoginOutAction(ProviderManager.getAppProvider().appContext, e.errorCode)
            }
        }
    }

    return result
}
