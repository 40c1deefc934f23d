/*
 * Requests an IoT tunnel for the device from the cloud and reports through the callback whether
 * advanced settings can open, passing (null, false) with a toast on empty data or a
 * BusinessException.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import config2.DeviceCloudApi
import app.resources2.StringRes2
import com.talberel.autonet.dhcorecommon.bean.CreateIotTunnelServerResp
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.requestAdvanceSetting(
    deviceId: String,
    viewModel: DeviceFunctionCombineViewModel,
    callback: ((CreateIotTunnelServerResp.DataBean?, Boolean) -> Unit)?
) {
    try {
        val response = DeviceCloudApi.createIotTunnelServer(deviceId)
        if (response.data != null) {
            // Launched on the receiver scope and not awaited, so the callback may run after
            // showLoading is cleared below.
            launch(Dispatchers.Main) {
                notifyAdvanceSetting(callback, response)
            }
        } else {
            viewModel.toastTip.postValue(StringRes2.advance_setting_unavailable)
            callback?.invoke(null, false)
        }
    } catch (e: BusinessException) {
        viewModel.toastTipStr.postValue(UniBusinessErrorTip.getErrorTip(e, viewModel.getApplication()))
        callback?.invoke(null, false)
    }

    // Reached after success, empty data or a BusinessException; any other exception skips it and
    // leaves loading shown.
    viewModel.showLoading.postValue(false)
}

private fun notifyAdvanceSetting(
    callback: ((CreateIotTunnelServerResp.DataBean?, Boolean) -> Unit)?,
    response: CreateIotTunnelServerResp
){
    // A zero isData_length gives false with the data still passed; any other value, e.g. 5, gives
    // true.
    if (response.data?.isData_length == 0) {
        callback?.invoke(response.data, false)
    } else {
        callback?.invoke(response.data, true)
    }
}
