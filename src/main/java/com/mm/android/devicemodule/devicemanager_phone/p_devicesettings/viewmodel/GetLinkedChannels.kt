/*
 * Loads a device's linked channel list off the main thread and reports it through the optional
 * callback on the main dispatcher. Devices that pass supportPaasDevice query the cloud by serial
 * number, and the list is padded with disabled entries up to the channel total. Other devices go
 * through the DeviceChannelView strategy.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import DeviceRemoteApi.CloudDeviceService
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.DeviceChannelView
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.supportPaasDevice
import com.ralrevel.bean.LinkedChanelEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.StringRes

internal suspend fun getLinkedChannels(
    device: Device,
    showChannelStrategy: DeviceChannelView,
    callback: ((List<LinkedChanelBeans>, Boolean) -> Unit)?,
    viewModel: DeviceFunctionCombineViewModel
) {
    withContext(Dispatchers.IO) {
        try {
            val linkedChanelBeans = if (device.supportPaasDevice()) {
                // Example: channelAllCount 4 with 1 linked entry gives disableChannelCount 3, so
                // three placeholders with Enable false are appended. A negative count makes repeat
                // do nothing.
                val linkedChanelBeans =
                    CloudDeviceService.queryLinkedChannels(device.cloudDevice?.sn)
                //拿sn码查绑定了哪些通道
                val disableChannelCount = device.cloudDevice.channelAllCount -
                        linkedChanelBeans.size

                // Fill the remaining channels with disabled placeholders
                repeat(disableChannelCount) {
                    linkedChanelBeans.add(LinkedChanelBeans().apply {
                        DeviceInfo =
                            LinkedChanelEntity.DeviceInfoInfo().apply { Enable = false }

                    })
                }
                linkedChanelBeans
            } else {
                showChannelStrategy.getLinkedChannels2(device)
            }

            // A null list counts as failure: the callback gets an empty list and false, and a
            // failure tip is posted to toastTip.
            if (linkedChanelBeans != null) {
                // Children launched here keep withContext open, so the function returns only after
                // the callback has run.
                launch(Dispatchers.Main) {
                    callback?.invoke(linkedChanelBeans, true)
                }
            } else {

                launch(Dispatchers.Main) {
                    callback?.invoke(arrayListOf(), false)
                    viewModel.toastTip.postValue(StringRes.linkedChannelsFailedTip)
                }
            }
        } catch (e: Exception) {
            // An exception skips the toast; the caller only receives an empty list and false.
            launch(Dispatchers.Main) {
                callback?.invoke(arrayListOf(), false)
            }
        }
    }
}
