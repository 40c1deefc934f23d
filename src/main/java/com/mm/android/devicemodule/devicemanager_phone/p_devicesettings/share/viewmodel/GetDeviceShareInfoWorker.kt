/*
 * Fetches a device's share information from the cloud and posts it as GetDeviceShareInfoSuccess on
 * the view model's mutableUiState. A BusinessException with an auth-failure code broadcasts a
 * logout action; any other business code is posted as ShareError.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi

/**
 * @Description  查询设备分享信息
 */
internal class GetDeviceShareInfoWorker(
    private val deviceCode: String,
    private val viewModel: ShareDeviceViewModel) {

    suspend operator fun invoke() {
        try {
            val result = DeviceCloudApi.fetchDeviceShareInfo(deviceCode)

            viewModel.mutableUiState.value = DeviceShareState.GetDeviceShareInfoSuccess(result)
        } catch (e: Exception) {
            // Unlike the other workers here, nothing is printed, so any non-business exception is
            // swallowed without a trace or a state change.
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
