/*
 * Fetches a device's channel list by serial number and turns each entry into an enabled
 * LinkedChanelEntity with a nested, enabled DeviceInfoInfo.
 */
package com.ralrevel.add_device.data

import com.ralrevel.bean.LinkedChanelEntity

internal suspend fun loadSmbDeviceChannelList(sn: String): ArrayList<LinkedChanelEntity>? {
    val resp = DeviceAddBizRepository.adapter.getSmbDeviceChannelList(sn)
    // A null or failed response gives null, which callers can tell apart from a successful but
    // empty list.
    if (resp == null || !resp.success) return null
    val channelList = resp.data
    val results = ArrayList<LinkedChanelEntity>()
    // If the data or its channel list is missing, an empty list is returned rather than null.
    channelList?.channelList?.forEach {
        results.add(LinkedChanelEntity().apply {
            errorMessage = it.errorMessage.orEmpty()
            Type = it.type
            connectionState = it.connectionState
            // Missing or non-numeric values fall back to 0, e.g. "3a" becomes 0.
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
                // Only the exact string "true" turns PoE on; "TRUE" or a null value give false.
                PoE = it.poE?.let { poe -> "true" == poe } ?: false
                this.Port = it.port.orEmpty().toIntOrNull() ?: 0
                UserName = it.userName
                //仅记录第一个Mac
                if (!it.macs.isNullOrEmpty()) {
                    Mac = it.macs[0]
                }
            }
        })
    }
    return results
}
