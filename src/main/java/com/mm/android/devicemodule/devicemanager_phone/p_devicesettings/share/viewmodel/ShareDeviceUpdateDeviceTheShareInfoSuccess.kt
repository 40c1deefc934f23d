/*
 * Asks DeviceCloudApi to update a device's sharer info for a target user and permission, returning
 * true only for a non-null result whose code is "10000".
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi

suspend fun shareDeviceUpdateDeviceTheShareInfoSuccess(
    deviceId: String,
    targetOpenUserId: String,
    permission: String
) = try {
    val result = DeviceCloudApi.updateDeviceTheSharerInfo(
        deviceId,
        "",
        targetOpenUserId,
        permission
    )
    result != null && result.code == "10000"
} catch (e: Exception) {
    // Any exception yields false; a BusinessException whose error code BusinessAuthUtil flags as
    // auth-failed also triggers a login-out broadcast first.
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
