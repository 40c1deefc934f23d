/*
 * Fetches the Wi-Fi NVR channel entries by serial number and unwraps each one to its device; a
 * failed response or missing data gives null.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.SmbWifiChannelBean

internal suspend fun loadWifiNvrChannelList(sn: String): List<SmbWifiChannelBean>? {
    val resp = DeviceAddBizRepository.adapter.getWifiNvrChannelList(sn)
    if (resp == null || !resp.success) return null
    val wifiChannelList = resp.data
    return wifiChannelList?.deviceChannelList?.map { it.device }
}
