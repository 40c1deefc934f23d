/*
 * Turns a device's camera on or off through the Sass provider and hands the Boolean result to the
 * callback on the main dispatcher. The provider call runs synchronously on the caller's thread.
 * Only BusinessException is caught and turned into a toast message, and the loading flag is
 * cleared afterwards.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 修改摄像头状态
 */
fun CoroutineScope.setDeviceCameraStatusLaunch(
    device: Device,
    channelNum: Int?,
    deviceId: String,
    type: String,
    isOpen: Boolean,
    model: DeviceFunctionCombineViewModel,
    callback: ((Boolean) -> Unit)?
) {
    try {
        var channelNo: String? = null
        val cloudDevice = device.cloudDevice
        // A channel number is sent only for NVR devices. Example: channelNum 3 sends "3", while
        // null, -1 or a non-NVR device sends null.
        if (cloudDevice != null && (cloudDevice.isNVRDevice)) {
            if (channelNum != null && channelNum != -1) {
                channelNo = channelNum.toString()
            }
        }

        val data = ProviderManager.getSassProvider().setDeviceCameraStatus(deviceId, channelNo, type, isOpen, 30000)
        launch(Dispatchers.Main) {
            callback?.invoke(data)
        }
    } catch (e: BusinessException) {
        model.toastTipStr.postValue(UniBusinessErrorTip.getErrorTip(e, model.getApplication()))
    }
    model.showLoading.postValue(false)
}
