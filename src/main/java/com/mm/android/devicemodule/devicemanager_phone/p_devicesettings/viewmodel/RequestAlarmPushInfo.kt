/*
 * Fetches a channel's event report config on the IO dispatcher and hands it to the callback on the
 * main dispatcher; on a BusinessException only a toast is posted and the callback is not called.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 获取告警推送配置
 */
suspend fun requestAlarmPushInfo(deviceId: String, channelId: String, device: Device, viewModel: DeviceFunctionCombineViewModel, callback: ((DeviceEventReportConfig) -> Unit)?) {
    // withContext waits for the child launched below, so this function returns only after the
    // callback has run.
    withContext(Dispatchers.IO) {
        try {
            val config = ProviderManager.getSassProvider()
                .getDeviceEventReportConfig(deviceId, channelId, device.cloudDevice.sourceType, 30000)
            launch(Dispatchers.Main) {
                callback?.invoke(config)
            }
        } catch (e: BusinessException) {
            viewModel.toastTipStr.postValue(UniBusinessErrorTip.getErrorTip(e, viewModel.getApplication()))
        }
    }
}
