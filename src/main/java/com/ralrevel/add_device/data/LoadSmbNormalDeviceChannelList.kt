/*
 * Builds the channel list for a normal device, and supportDeviceDiscovery picks the source: a
 * discovery query grouped by device, or a plain channel query. Both paths turn each channel into
 * an enabled LinkedChanelEntity with a nested DeviceInfoInfo, and numbers that fail to parse
 * become 0. Unlike loadSmbDeviceChannelList, a failed response or missing data here always yields
 * an empty list, never null.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelList
import com.ralrevel.bean.LinkedChanelEntity

/**
 * 正常设备通道
 */
internal suspend fun loadSmbNormalDeviceChannelList(
    supportDeviceDiscovery: Boolean,
    sn: String
): ArrayList<LinkedChanelEntity> {
    val results = ArrayList<LinkedChanelEntity>()
    if (supportDeviceDiscovery) {
        val resp = DeviceAddBizRepository.adapter.getNormalNvrChannelList(sn)
        val deviceDiscovery = if (resp != null && resp.success) resp.data else null
        // A discovered device can hold several channels, and one entity is made for each channel,
        // so device-level fields such as address, port, PoE and MAC repeat across them.
        deviceDiscovery?.deviceChannelList?.map { it.device }?.forEach { device ->
            device.channels?.forEach { channelBean ->
                results.add(LinkedChanelEntity().apply {
                    this.connectMode = device.connectMode.orEmpty()
                    this.errorMessage = channelBean.errorMessage.orEmpty()
                    this.Type = channelBean.type.orEmpty()
                    this.connectionState = channelBean.connectionState.orEmpty()
                    // Parsing falls back to 0, e.g. a null channel becomes "" and then 0.
                    this.Channel = channelBean.channel.orEmpty().toIntOrNull() ?: 0
                    this.UniqueChannel = channelBean.uniqueChannel.orEmpty().toIntOrNull() ?: 0
                    this.Enable = true
                    // The serial number comes from the parent device, not the channel, so all
                    // channels of one device share it.
                    this.sn = device.channelSn.orEmpty()
                    this.DeviceInfo = LinkedChanelEntity.DeviceInfoInfo().apply {
                        Enable = true
                        DeviceType = device.deviceType.orEmpty()
                        Address = device.address.orEmpty()
                        // Name and sid are taken from the channel, while the other device info
                        // fields come from the parent device.
                        Name = channelBean.name.orEmpty()
                        sid = channelBean.sid.orEmpty()
                        PoE = device.poE?.let { poe -> "true" == poe } ?: false
                        Port = device.port.orEmpty().toIntOrNull() ?: 0
                        UserName = device.userName.orEmpty()
                        //仅记录第一个Mac
                        if (!device.macs.isNullOrEmpty()) {
                            Mac = device.macs[0]
                        }
                    }
                })

            }
        }
    } else {
        //通道查询
        val resp = DeviceAddBizRepository.adapter.getSmbDeviceChannelList(sn)
        // This branch uses the same mapping as loadSmbDeviceChannelList and makes one entity for
        // each flat channel entry, with no grouping by device.
        val channelList: SmbChannelList? = if (resp != null && resp.success) resp.data else null
        channelList?.channelList?.forEach {
            results.add(LinkedChanelEntity().apply {
                errorMessage = it.errorMessage.orEmpty()
                Type = it.type
                connectionState = it.connectionState
                Channel = it.channel.orEmpty().toIntOrNull() ?: 0
                UniqueChannel = it.uniqueChannel.orEmpty().toIntOrNull() ?: 0
                Enable = true
                this.sn = it.channelSn.orEmpty()
                connectMode = it.connectMode
                DeviceInfo = LinkedChanelEntity.DeviceInfoInfo().apply {
                    Enable = true
                    Address = it.address
                    Name = it.name
                    this.sid = it.sid.orEmpty()
                    PoE = it.poE?.let { poe -> "true" == poe } ?: false
                    Port = it.port.orEmpty().toIntOrNull() ?: 0
                    UserName = it.userName
                    //仅记录第一个Mac
                    if (!it.macs.isNullOrEmpty()) {
                        Mac = it.macs[0]
                    }
                }
            })
        }
    }
    return results
}
