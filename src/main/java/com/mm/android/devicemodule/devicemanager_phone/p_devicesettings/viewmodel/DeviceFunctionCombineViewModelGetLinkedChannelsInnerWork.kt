/*
 * Builds the list of channels linked to a device and delivers it on the main thread. PaaS-capable
 * devices fetch channels from DeviceApi and pad the list with disabled entries; other devices use
 * the given LinkedChannelProvider. A null list or an exception reports an empty list with success
 * false.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LinkedChannelProvider
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.supportPaasDevice
import com.ralrevel.bean.LinkedChanelEntity
import config2.DeviceApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources6.StringRes

internal fun DeviceFunctionCombineViewModel.getLinkedChannelsInnerWork(
    scope: CoroutineScope,
    device: Device, showChannelStrategy: LinkedChannelProvider,
    callback: ((List<LinkedChanelBeans>?, Boolean) -> Unit)?
){
    try {
        // Only PaaS-capable devices query the cloud API by serial number.
        val list = if (device.supportPaasDevice()) {
            val channelList = DeviceApi.getDeviceChannelList(device.cloudDevice?.sn)
            // Pad with disabled placeholder channels up to the device's total channel count
            for (i in 1..(device.cloudDevice.channelAllCount - (channelList?.size ?: 0))) {
                val linkedChanelBeans = LinkedChanelBeans()
                linkedChanelBeans.DeviceInfo = LinkedChanelEntity.DeviceInfoInfo()
                linkedChanelBeans.DeviceInfo.Enable = false
                channelList?.add(linkedChanelBeans)
            }
            channelList
        } else {
            showChannelStrategy.buildLinkedChannels(device)
        }
        // A null list from either branch is treated as failure.
        if (list != null) {
            scope.launch(Dispatchers.Main) {
                callback?.invoke(list, true)
            }
        } else {
            scope.launch(Dispatchers.Main) {
                callback?.invoke(mutableListOf(), false)
                // Only the null-list path posts the failure toast; the exception path stays
                // silent.
                toastTip.postValue(StringRes.deviceaddmodule_getchannel_failed)
            }
        }
    } catch (e: Exception) {
        scope.launch(Dispatchers.Main) {
            callback?.invoke(mutableListOf(), false)
        }
    }
}
