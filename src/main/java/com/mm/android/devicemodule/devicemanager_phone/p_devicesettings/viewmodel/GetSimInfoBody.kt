/*
 * Fetches a device's SIM information from the cloud API and routes the outcome to one of three
 * handlers on the main dispatcher, each given the caller's callback. Missing data and business
 * errors also post a toast to the view model.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetSimInfoResp
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources6.StringRes2

/**
 * @Description: 获取sim卡信息
 */
suspend fun CoroutineScope.getSimInfoBody(deviceId: String, viewModel: DeviceFunctionCombineViewModel, callback: ((data: GetSimInfoResp.DataBean, isLoadSuccess: Boolean) -> Unit)?) {
    try {
        val resp = DeviceCloudApi.getSimInfo(deviceId)
        // A response with null data is treated as a load failure, not as an empty result.
        resp.data?.let {
            launch(Dispatchers.Main) {
                getSimInfoFound(callback, resp)
            }
        } ?: run {
            viewModel.toastTip.postValue(StringRes2.phone_data_error_load_failed)
            launch(Dispatchers.Main) {
                getSimInfoNotFound(callback)
            }
        }
    } catch (e: BusinessException) {
        viewModel.toastTipStr.postValue(UniBusinessErrorTip.getErrorTip(e, viewModel.getApplication()))
        launch(Dispatchers.Main) {
            getSimInfoError(callback)
        }
    }
    // Reached after success or a caught business error, so the loading indicator is hidden in both
    // cases.
    viewModel.showLoading.postValue(false)
}
