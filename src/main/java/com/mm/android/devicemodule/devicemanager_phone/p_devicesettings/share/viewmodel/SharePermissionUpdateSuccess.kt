/*
 * Makes the same cloud update as shareDeviceUpdateSuccess for one device and target user,
 * returning true only when the response code equals "10000".
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import config2.DeviceCloudApi
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager

suspend fun sharePermissionUpdateSuccess(deviceId: String, targetOpenUserId: String, permission: String): Boolean {
    return try {
        val response = DeviceCloudApi.updateDeviceTheSharerInfo(deviceId, "", targetOpenUserId, permission)
        // No response means false.
        if (response == null) {
            false
        } else {
            response.code == "10000"
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Only a BusinessException that BusinessAuthUtil flags as an auth failure sends the logout
        // broadcast; any exception, after its stack trace is printed, returns false.
        if (e is BusinessException) {
            if (BusinessAuthUtil.isAuthFailed(e.errorCode)) {
                SendBroadcastActionUtil.sendLoginOutAction(ProviderManager.getAppProvider()
                    .getAppContext(), e.errorCode)
            }
        }
        return false
    }
}
