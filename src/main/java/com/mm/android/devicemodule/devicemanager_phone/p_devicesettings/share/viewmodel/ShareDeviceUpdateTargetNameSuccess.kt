/*
 * Sends the device ids, source and target user ids and new name to
 * DeviceCloudApi.updateTargetName, returning true only when a non-null result carries code
 * "10000".
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi

suspend fun shareDeviceUpdateTargetNameSuccess(
    deviceIds: List<String>,
    fromUserId: String,
    targetUserId: String,
    newName: String
) = try {
    val result = DeviceCloudApi.updateTargetName(
        deviceIds.toMutableList(),
        fromUserId,
        targetUserId,
        newName
    )

    result != null && result.code == "10000"
} catch (e: Exception) {
    // Every exception returns false; an auth-failed BusinessException first broadcasts a login-out
    // with the app context.
    e.printStackTrace()
    (e as? BusinessException)?.let {
        if (BusinessAuthUtil.isAuthFailed(it.errorCode)) {
            SendBroadcastActionUtil.sendLoginOutAction(
                ProviderManager.getAppProvider().appContext,
                it.errorCode
            )
        }
    }
    false
}
