/*
 * Fetches the channel list for a serial number and converts each channel bean into a
 * LinkedChanelEntity with a nested DeviceInfoInfo. Nullable identifier strings become empty text
 * and numeric strings become Int.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.CommonResp
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelList
import com.ralrevel.bean.LinkedChanelEntity

/**
 * 请求获取单通道通道列表的通道列表
 * **/
internal suspend fun fetchSmbDeviceChannelList(sn: String): ArrayList<LinkedChanelEntity>? {
    val respSimpleMode: CommonResp<SmbChannelList>? =
        DeviceAddBizRepository.adapter.getSmbDeviceChannelList(sn)

    // Once the response is successful, a list is always returned, even when data or channelList is
    // null. Callers can therefore tell an empty result (empty list) from a failed request (null).
    if (respSimpleMode != null && respSimpleMode.success) {
        val list = ArrayList<LinkedChanelEntity>()

        val smbChannelList = respSimpleMode.data
        if (smbChannelList != null) {
            val channelList = smbChannelList.channelList
            if (channelList != null) {
                for (channelBean in channelList) {
                    val linkedChanelEntity = LinkedChanelEntity()
                    linkedChanelEntity.errorMessage = if (channelBean.errorMessage != null) channelBean.errorMessage else ""
                    // Type, connectionState, connectMode, Address, Name and UserName are copied as
                    // they come, with no empty-string fallback, unlike errorMessage, sn and sid.
                    linkedChanelEntity.Type = channelBean.type
                    linkedChanelEntity.connectionState = channelBean.connectionState
                    // Channel numbers arrive as strings: "3" gives 3, while null or unparsable
                    // text such as "3a" both give 0.
                    linkedChanelEntity.Channel = if (channelBean.channel != null) channelBean.channel.toIntOrNull() ?: 0 else 0
                    linkedChanelEntity.UniqueChannel = if (channelBean.uniqueChannel != null) channelBean.uniqueChannel.toIntOrNull() ?: 0 else 0
                    // Each converted channel is marked enabled, whatever the response says.
                    linkedChanelEntity.Enable = true
                    linkedChanelEntity.sn = if (channelBean.channelSn != null) channelBean.channelSn else ""
                    linkedChanelEntity.connectMode = channelBean.connectMode

                    //设备信息赋值
                    val deviceInfoInfo = LinkedChanelEntity.DeviceInfoInfo()
                    deviceInfoInfo.Enable = true
                    deviceInfoInfo.Address = channelBean.address
                    deviceInfoInfo.Name = channelBean.name
                    deviceInfoInfo.sid = if(channelBean.sid != null) channelBean.sid else ""
                    // PoE is true only for the exact text "true"; "True", "1" or null all give
                    // false.
                    deviceInfoInfo.PoE = channelBean.poE == "true"
                    deviceInfoInfo.Port = if(channelBean.port != null) channelBean.port.toIntOrNull() ?: 0 else 0
                    deviceInfoInfo.UserName = channelBean.userName
                    val mac = channelBean.macs
                    // Only the first MAC is kept. With null or empty macs the Mac field is left
                    // unset.
                    if(mac != null && mac.isNotEmpty()){
                        deviceInfoInfo.Mac = mac[0]
                    }

                    linkedChanelEntity.DeviceInfo = deviceInfoInfo
                    list.add(linkedChanelEntity)
                }
            }
        }
        return list
    }

    return null
}
