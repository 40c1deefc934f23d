/*
 * Asks the cloud to remove one user's share of a device and reports the outcome as CheckUserResult
 * tagged with openUserId, so the screen knows which user it concerns. Business errors become
 * ShareError, except auth failures, which broadcast a logout action and set no state.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi

/**
 * @Description  解除分享关系
 */
internal class DeleteShareDeviceWorker(
    private val deviceCode: String,
    private val functions: String,
    private val openUserId: String,
    private val viewModel: ShareDeviceViewModel) {

    suspend operator fun invoke() {
        try {
            // openUserId is sent with the literal "userId" and a fixed "0" as the last two
            // arguments.
            val result = DeviceCloudApi.deleteShareDevice(deviceCode,functions,openUserId,"userId","0")

            // A null reply counts as failure, so the screen still receives a result for this user.
            if (result == null) {
                viewModel.mutableUiState.value = DeviceShareState.CheckUserResult(false,openUserId)
            } else {
                // Success only when the reply code is exactly 10000; any other code, for example
                // 10001, yields false.
                viewModel.mutableUiState.value = DeviceShareState.CheckUserResult(result.code == 10000L,openUserId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions other than BusinessException are only printed and post no state.
            when (e) {
                is BusinessException -> {
                    val errorCode = e.errorCode
                    if (BusinessAuthUtil.isAuthFailed(errorCode)) {
                        SendBroadcastActionUtil.sendLoginOutAction(ProviderManager.getAppProvider().appContext, e.errorCode)
                    } else {
                        viewModel.mutableUiState.value = DeviceShareState.ShareError(errorCode)
                    }
                }
            }
        }
    }
}
