/*
 * Builds a flat list of LinkedChanelEntity rows for a serial number from one of two endpoints,
 * chosen by supportDeviceDiscovery. Without discovery it reads the channel list and maps each
 * channel bean field by field, the same way fetchSmbDeviceChannelList does. With discovery it
 * reads the per-device list, unwraps each device, then emits one entity per channel of each
 * device. Device-level fields come from the device and per-channel fields from the channel. Unlike
 * the sibling fetchers it never returns null: every failure or missing piece leaves the result
 * empty.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.CommonResp
import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelList
import com.talberel.autonet.smbadddeviceandroid.bean.SmbWifiChannelBean
import com.talberel.autonet.smbadddeviceandroid.bean.SmbWifiChannelList
import com.ralrevel.bean.LinkedChanelEntity

/**
 * Example: with discovery on and two devices holding 2 and 3 channels, the result has 5 entities
 * in response order. The first two share the first device's address, port, sn and Mac.
 */
internal suspend fun fetchSmbNormalDeviceChannelList(supportDeviceDiscovery: Boolean, sn: String): ArrayList<LinkedChanelEntity> {
    // This list is shared by both branches, so a failed request in either one returns it empty
    // rather than null.
    val newList = ArrayList<LinkedChanelEntity>()

    if (!supportDeviceDiscovery) {//不支持设备发现：获取单通道列表
        val respSimpleMode: CommonResp<SmbChannelList>? =
            DeviceAddBizRepository.adapter.getSmbDeviceChannelList(sn)

        if (respSimpleMode != null && respSimpleMode.success) {
            val smbChannelList = respSimpleMode.data
            if (smbChannelList != null) {
                val channelList = smbChannelList.channelList
                if (channelList != null) {
                    for (channelBean in channelList) {
                        val linkedChanelEntity = LinkedChanelEntity()
                        linkedChanelEntity.errorMessage = if (channelBean.errorMessage != null) channelBean.errorMessage else ""
                        linkedChanelEntity.Type = channelBean.type
                        linkedChanelEntity.connectionState = channelBean.connectionState
                        // A null or unparsable channel string gives 0 here, as in the other
                        // mappings.
                        linkedChanelEntity.Channel = if (channelBean.channel != null) channelBean.channel.toIntOrNull() ?: 0 else 0
                        linkedChanelEntity.UniqueChannel = if (channelBean.uniqueChannel != null) channelBean.uniqueChannel.toIntOrNull() ?: 0 else 0
                        linkedChanelEntity.Enable = true
                        linkedChanelEntity.sn = if (channelBean.channelSn != null) channelBean.channelSn else ""
                        linkedChanelEntity.connectMode = channelBean.connectMode

                        //设备信息赋值
                        val deviceInfoInfo = LinkedChanelEntity.DeviceInfoInfo()
                        deviceInfoInfo.Enable = true
                        deviceInfoInfo.Address = channelBean.address
                        deviceInfoInfo.Name = channelBean.name
                        deviceInfoInfo.sid = if(channelBean.sid != null) channelBean.sid else ""
                        // PoE holds only for the exact text "true".
                        deviceInfoInfo.PoE = channelBean.poE == "true"
                        deviceInfoInfo.Port = if(channelBean.port != null) channelBean.port.toIntOrNull() ?: 0 else 0
                        deviceInfoInfo.UserName = channelBean.userName
                        val mac = channelBean.macs
                        // Only the first MAC survives. A null or empty list leaves Mac unset.
                        if(mac != null && mac.isNotEmpty()){
                            deviceInfoInfo.Mac = mac[0]
                        }

                        linkedChanelEntity.DeviceInfo = deviceInfoInfo
                        newList.add(linkedChanelEntity)
                    }
                }
            }
        }
    } else {//支持设备发现：按设备获取通道列表，含单通道和多通道设备
        val respSimpleMode: CommonResp<SmbWifiChannelList>? =
            DeviceAddBizRepository.adapter.getNormalNvrChannelList(sn)

        if (respSimpleMode != null && respSimpleMode.success) {
            val dataSimpleMode = respSimpleMode.data
            if (dataSimpleMode != null) {
                val smbDeviceChannels = dataSimpleMode.deviceChannelList
                if (smbDeviceChannels != null) {
                    // Devices are first unwrapped into their own list, as
                    // fetchNormalNvrChannelList does, and then walked again to flatten their
                    // channels.
                    val smbNormalDeviceChannelList = ArrayList<SmbWifiChannelBean>(smbDeviceChannels.size)
                    for (bean in smbDeviceChannels) {
                        smbNormalDeviceChannelList.add(bean.device)
                    }

                    for (bean in smbNormalDeviceChannelList){
                        val channels = bean.channels
                        // A device whose channels list is null contributes no rows, so it does not
                        // appear in the result at all.
                        if(channels != null) {
                            for (smbWifiChannelInfoBean in channels) {
                                val entity = LinkedChanelEntity()
                                // In this branch every text field gets an empty-string fallback.
                                // The non-discovery branch instead copies type, connectionState,
                                // connectMode, address, name and userName as they come.
                                entity.connectMode = if (bean.connectMode != null) bean.connectMode else ""
                                entity.errorMessage = if (smbWifiChannelInfoBean.errorMessage != null) smbWifiChannelInfoBean.errorMessage else ""
                                entity.Type = if (smbWifiChannelInfoBean.type != null) smbWifiChannelInfoBean.type else ""
                                entity.connectionState = if (smbWifiChannelInfoBean.connectionState != null) smbWifiChannelInfoBean.connectionState else ""
                                entity.Channel = if (smbWifiChannelInfoBean.channel != null) smbWifiChannelInfoBean.channel.toIntOrNull() ?: 0 else 0
                                entity.UniqueChannel = if (smbWifiChannelInfoBean.uniqueChannel != null) smbWifiChannelInfoBean.uniqueChannel.toIntOrNull() ?: 0 else 0
                                entity.Enable = true
                                // sn is taken from the parent device's channelSn, so all channels
                                // of one device share the same sn. Channel and UniqueChannel come
                                // from each channel.
                                entity.sn = if (bean.channelSn != null) bean.channelSn else ""

                                //设备信息赋值
                                val deviceInfoInfo = LinkedChanelEntity.DeviceInfoInfo()
                                deviceInfoInfo.Enable = true
                                // DeviceType is set only in this branch; the non-discovery branch
                                // never assigns it.
                                deviceInfoInfo.DeviceType = if(bean.deviceType != null) bean.deviceType else ""
                                deviceInfoInfo.Address = if(bean.address != null) bean.address else ""
                                // Name and sid are per channel, while DeviceType, Address, PoE,
                                // Port, UserName and Mac are repeated from the device onto each of
                                // its channels.
                                deviceInfoInfo.Name = if(smbWifiChannelInfoBean.name != null) smbWifiChannelInfoBean.name else ""
                                deviceInfoInfo.sid = if(smbWifiChannelInfoBean.sid != null) smbWifiChannelInfoBean.sid else ""
                                deviceInfoInfo.PoE = bean.poE == "true"
                                // Example: a port of "8000" gives 8000, while "" or null give 0.
                                deviceInfoInfo.Port = if(bean.port != null) bean.port.toIntOrNull() ?: 0 else 0
                                deviceInfoInfo.UserName = if(bean.userName != null) bean.userName else ""
                                val mac = bean.macs
                                if(mac != null && mac.isNotEmpty()){
                                    deviceInfoInfo.Mac = mac[0]
                                }

                                entity.DeviceInfo = deviceInfoInfo
                                newList.add(entity)
                            }
                        }
                    }
                }
            }
        }
    }

    // Entities appear in the endpoint's order, device by device and then channel by channel within
    // each device.
    return newList
}
