/*
 * Asks the repository adapter for the per-device channel list of a serial number and unwraps each
 * entry's device bean into a new list presized to the response. The result is null when the
 * response is missing or unsuccessful, or lacks data or its device channel list. An empty source
 * list gives an empty list, not null.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.CommonResp
import com.talberel.autonet.smbadddeviceandroid.bean.SmbWifiChannelBean
import com.talberel.autonet.smbadddeviceandroid.bean.SmbWifiChannelList

/**
 * 请求获取wifi设备的通道列表
 * **/
internal suspend fun fetchNormalNvrChannelList(sn: String): MutableList<SmbWifiChannelBean>? {
    val respSimpleMode: CommonResp<SmbWifiChannelList>? =
        DeviceAddBizRepository.adapter.getNormalNvrChannelList(sn)

    if (respSimpleMode != null && respSimpleMode.success) {
        val dataSimpleMode = respSimpleMode.data
        if (dataSimpleMode != null) {
            val smbDeviceChannels = dataSimpleMode.deviceChannelList
            if (smbDeviceChannels != null) {
                val newList = ArrayList<SmbWifiChannelBean>(smbDeviceChannels.size)
                for (bean in smbDeviceChannels) {
                    newList.add(bean.device)
                }

                return newList
            }
        }
    }

    return null
}
