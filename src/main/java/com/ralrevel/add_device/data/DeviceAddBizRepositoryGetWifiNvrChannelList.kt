/*
 * Fetches a WiFi NVR channel list and unwraps each entry's device bean.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.SmbWifiChannelBean

suspend fun runGetWifiNvrChannelList(sn: String): List<SmbWifiChannelBean>? {
    // 成功时取各通道的 device，否则 null。
    val resp = DeviceAddBizRepository.adapter.getWifiNvrChannelList(sn)
    return if (resp != null && resp.success) {
        val chanList = resp.data
        // Missing data or channel list gives null, not an empty list.
        chanList?.deviceChannelList?.map { it.device }
    } else {
        null
    }
}
