/*
 * Fetches a device's channel-share information from the cloud and posts it to the view model as
 * GetChnShareSuccess. On a BusinessException it broadcasts a logout action for auth-failure codes
 * or posts ShareError with the code; other exceptions are only printed.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi

/**
 * @Description  查询设备的通道分享信息
 */
internal class GetChnShareWorker(private val deviceId: String, private val viewModel: ShareDeviceViewModel) {

    suspend operator fun invoke() {
        try {
            val result = DeviceCloudApi.getChnShare(deviceId)

            viewModel.mutableUiState.value = DeviceShareState.GetChnShareSuccess(result)
        } catch (e: Exception) {
            e.printStackTrace()
            // Non-business exceptions leave mutableUiState untouched, so observers see neither
            // success nor an error state.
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
