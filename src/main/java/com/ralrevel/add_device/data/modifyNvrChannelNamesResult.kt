package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.SmbModifyDeviceNameParam
import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl
import com.ralrevel.bean.LinkedChanelEntity

suspend fun modifyNvrChannelNamesResult(
    entities: List<LinkedChanelEntity>,
    channelNames: List<String>,
    deviceName: String,
    deviceId: String,
): Boolean {
    // Pairs each linked channel with its new name; surplus items on either side are ignored.
    val channels: List<SmbModifyDeviceNameParam.ChannelsBean> = entities.zip(channelNames).map { (entity, channelName) ->
        SmbModifyDeviceNameParam.ChannelsBean().apply {
            channelId = entity.UniqueChannel.toString()
            // Trimmed, but a whitespace-only name is still sent as an empty string.
            this.channelName = channelName.trim()
        }
    }
    // A blank device name is sent as null, so the channel names are still applied.
    val nonEmptyDeviceName = deviceName.trim().takeIf { it.isNotEmpty() }
    return SmbDeviceAdapterImpl.getInstance().modifyDeviceNameWithChannels(
        deviceId,
        nonEmptyDeviceName,
        channels,
    )?.success ?: false
}
