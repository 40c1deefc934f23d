/*
 * Asks the cloud for the state of the given accounts and posts the outcome to the view model's
 * mutableUiState: CheckAccountStateSuccess with the result, or ShareError with the business error
 * code. An auth-failure code broadcasts a logout action instead and sets no state.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi

/**
 * @Description  校验账号状态
 */
internal class CheckAccountStateWorker(private val accounts: List<String>, private val areaCode: List<String>, private val viewModel: ShareDeviceViewModel) {

    suspend operator fun invoke() {
        try {
            // toMutableList passes fresh copies, so the API never receives the caller's own lists.
            val result = DeviceCloudApi.checkAccountState(accounts.toMutableList(), areaCode.toMutableList())

            viewModel.mutableUiState.value = DeviceShareState.CheckAccountStateSuccess(result)
        } catch (e: Exception) {
            e.printStackTrace()
            // Only BusinessException is handled; any other exception is only printed and leaves
            // the UI state unchanged.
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
