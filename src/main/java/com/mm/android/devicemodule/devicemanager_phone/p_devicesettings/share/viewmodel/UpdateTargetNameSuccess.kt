/*
 * Renames a target user across a list of devices through the cloud API, returning true only when
 * the response code is "10000" and false on null, other codes or any exception.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import config2.DeviceCloudApi
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager

suspend fun updateTargetNameSuccess(deviceIds: List<String>, fromUserId: String, targetUserId: String, newName: String): Boolean {
    return try {
        // toMutableList builds a new list, so the API receives a mutable copy rather than the
        // caller's list.
        val response = DeviceCloudApi.updateTargetName(deviceIds.toMutableList(), fromUserId, targetUserId, newName)
        if (response == null) {
            false
        } else {
            response.code == "10000"
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // An auth-failure BusinessException also triggers a logout broadcast.
        if (e is BusinessException) {
            if (BusinessAuthUtil.isAuthFailed(e.errorCode)) {
                SendBroadcastActionUtil.sendLoginOutAction(ProviderManager.getAppProvider()
                    .getAppContext(), e.errorCode)
            }
        }
        return false
    }
}
