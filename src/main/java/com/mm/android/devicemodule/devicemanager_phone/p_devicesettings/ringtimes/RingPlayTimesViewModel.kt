/*
 * Sends a chosen ring play count for a device to the cloud on the IO dispatcher, picking the API
 * and channel argument by device type. Progress is published through showLoading, business errors
 * through toastTip as a string resource id, and the boolean result goes to the callback on the
 * main thread.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.ringtimes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.supportPaasDevice
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceApi
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RingPlayTimesViewModel : ViewModel() {

    val showLoading: MutableLiveData<Boolean> = MutableLiveData()
    val toastTip: MutableLiveData<Int> = MutableLiveData()

    fun setRingPlayTimes(device: Device?, timeNumber: String, mChannelId: String, callback: ((success: Boolean) -> Unit)?) {
        // Returns with no loading, request or callback when there is no device or cloud device, so
        // the caller sees nothing happen.
        if (device == null || device.cloudDevice == null) return
        viewModelScope.launch(Dispatchers.IO) {
            showLoading.postValue(true)
            try {
                // An absent serial number is sent as an empty string.
                val deviceSn = device.cloudDevice?.sn ?: ""
                val result = if (device.supportPaasDevice()) {
                    // a channel id of -1 means the device itself, which is channel 0 here
                    val chnId = if (mChannelId == "-1") "0" else mChannelId
                    DeviceApi.setRingPlayTimes(deviceSn, timeNumber, chnId, Device.RelateType.device.name)
                } else {
                    // Only NVR devices with a real channel send that channel; other devices, or
                    // channel "-1", send an empty channel id.
                    if (device.cloudDevice.isNVRDevice && mChannelId != "-1") DeviceCloudApi.setRingPlayTimes(deviceSn, timeNumber, mChannelId)
                    else DeviceCloudApi.setRingPlayTimes(deviceSn, timeNumber, "")
                }
                // The callback is skipped when a BusinessException is thrown; other exceptions are
                // not caught here.
                launch(Dispatchers.Main) {
                    callback?.invoke(result)
                }
            } catch (ex: BusinessException) {
                toastTip.postValue(UniBusinessErrorTip.getErrorTipInt(ex.errorCode))
            }
            // Runs after both the success and BusinessException paths, so the dialog closes in
            // either case.
            showLoading.postValue(false)
        }
    }

}
