/*
 * Asks the device cloud to share a device with an account in an area code, passing the nullable
 * arguments through unchecked, and posts SetShareDeviceResult on success.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import config2.DeviceCloudApi
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager

suspend fun ShareDeviceViewModel.setShareDeviceRequest(
    account: String?,
    areaCode: String?,
    deviceCode: String?,
    functions: String?
) {
    try {
        val result = DeviceCloudApi.setShareDevice(account, areaCode, deviceCode, functions)
        mutableUiState.setValue(ShareResult.SetShareDeviceResult(result))
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is BusinessException) {
            // An auth failure only broadcasts a logout and posts no state. Every other business
            // error becomes ErrorResult, while other exceptions are only printed.
            if (BusinessAuthUtil.isAuthFailed(e.errorCode)) {
                SendBroadcastActionUtil.sendLoginOutAction(ProviderManager.getAppProvider()
                    .appContext, e.errorCode)
            } else {
                mutableUiState.setValue(ShareResult.ErrorResult(e.errorCode))
            }
        }
    }
}
