/*
 * Asks the cloud API to update a target user's share permission on one device and folds every
 * outcome into a Boolean, true only for response code "10000".
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import config2.DeviceCloudApi
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager

suspend fun shareDeviceUpdateSuccess(deviceId: String, targetOpenUserId: String, permission: String): Boolean {
    return try {
        val response = DeviceCloudApi.updateDeviceTheSharerInfo(deviceId, "", targetOpenUserId, permission)
        // A null response is treated as failure rather than thrown.
        if (response == null) {
            false
        } else {
            response.code == "10000"
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Every exception ends in false, but an auth-failure BusinessException also broadcasts a
        // logout action carrying its error code.
        if (e is BusinessException) {
            if (BusinessAuthUtil.isAuthFailed(e.errorCode)) {
                SendBroadcastActionUtil.sendLoginOutAction(ProviderManager.getAppProvider()
                    .getAppContext(), e.errorCode)
            }
        }
        return false
    }
}
