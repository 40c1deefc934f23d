/*
 * Sends a camera on/off setting for one device through ProviderManager's Sass provider on the
 * calling coroutine's thread. It then passes the returned Boolean to the callback on the main
 * thread and clears the view model's loading flag.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.setDeviceCameraStatusCoroutine(
    device: Device,
    channelNum: Int?,
    deviceId: String,
    type: String,
    isOpen: Boolean,
    model: DeviceFunctionCombineViewModel, callback: ((Boolean) -> Unit)?
) {
    try {
        // Only NVR cloud devices send a channel, and -1 or null both mean none: channel 3 on an
        // NVR becomes "3", while any non-NVR device sends null.
        val channelStr: String? = if (device.cloudDevice?.isNVRDevice() == true) {
            if (channelNum == -1) null else channelNum?.toString()
        } else null
        val config = ProviderManager.getSassProvider()
            .setDeviceCameraStatus(deviceId, channelStr, type, isOpen, 30000)
        launch(Dispatchers.Main) {
            callback?.invoke(config)
        }
    } catch (e: BusinessException) {
        // On a business error the callback is not called, and the error is shown as a toast
        // instead.
        model.toastTipStr.postValue(UniBusinessErrorTip.getErrorTip(e, model.getApplication()))
    }
    model.showLoading.postValue(false)
}
