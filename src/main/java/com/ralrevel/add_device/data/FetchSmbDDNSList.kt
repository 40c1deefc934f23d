/*
 * Fetches the DDNS entries for a serial number and returns the response's own list object. Any
 * missing or unsuccessful link in the response chain gives null instead.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.CommonResp
import com.talberel.autonet.smbadddeviceandroid.bean.SmbDDNSList

/**
 * 请求获取设备ddns的列表
 * ***/
internal suspend fun fetchSmbDDNSList(sn: String): MutableList<SmbDDNSList.ListBean>? {
    val respSimpleMode: CommonResp<SmbDDNSList>? =
        DeviceAddBizRepository.adapter.getSmbDDNSList(sn)

    if (respSimpleMode?.success == true) {
        val resultNew = respSimpleMode.data
        if (resultNew?.list != null) {
            return resultNew.list
        }
    }

    return null
}
