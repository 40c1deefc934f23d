package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.SmbModifyDeviceNameParam
import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl
import com.ralrevel.bean.LinkedChanelEntity

suspend fun runModifyNvrChannelNamesByModifyDeviceName(
    entities: List<LinkedChanelEntity>,
    channelNames: List<String>,
    deviceName: String,
    deviceId: String,
): Boolean {
    // channels 列表：zip(entities,channelNames) 逐项 ChannelsBean(UniqueChannel, trim name)。
    // modifyDeviceNameWithChannels(deviceId, name.takeIf(>0), channels)；success 时 true。
    val channels = mutableListOf<SmbModifyDeviceNameParam.ChannelsBean>()
    // zip stops at the shorter list, so extra entities or names are skipped.
    for ((lk, nm) in entities.zip(channelNames)) {
        channels.add(
            SmbModifyDeviceNameParam.ChannelsBean().apply {
                channelId = lk.UniqueChannel.toString()
                channelName = nm.trim()
            },
        )
    }
    // A blank device name is sent as null, so channel names are still applied.
    val name = deviceName.trim().takeIf { it.isNotEmpty() }
    val resp = SmbDeviceAdapterImpl.getInstance().modifyDeviceNameWithChannels(deviceId, name, channels)
    return resp != null && resp.success
}
