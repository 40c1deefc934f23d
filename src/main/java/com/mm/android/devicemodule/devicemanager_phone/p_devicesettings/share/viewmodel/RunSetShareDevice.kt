/*
 * Calls the cloud share API with the account, area code, device code and functions, and publishes
 * the result as SetShareDeviceSuccess. On a business error, an auth failure only sends a logout
 * broadcast, and any other code becomes a ShareError. No dispatcher switch happens here, so the
 * call runs in the caller's coroutine context.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi

suspend fun ShareDeviceViewModel.runSetShareDevice(
    account: String, areaCode: String,
    deviceCode: String, functions: String,
) {
    try {
        val setShareDevice = DeviceCloudApi.setShareDevice(account, areaCode, deviceCode, functions)
        mutableUiState.value = DeviceShareState.SetShareDeviceSuccess(setShareDevice)
    } catch (throwable: Exception) {
        throwable.printStackTrace()
        if (throwable is BusinessException) {
            val errorCode = throwable.errorCode
            if (BusinessAuthUtil.isAuthFailed(errorCode)) {
                SendBroadcastActionUtil.sendLoginOutAction(ProviderManager.getAppProvider().appContext, throwable.errorCode)
            } else {
                mutableUiState.value = DeviceShareState.ShareError(errorCode)
            }
        }

    }
}
