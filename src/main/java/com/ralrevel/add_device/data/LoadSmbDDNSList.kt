/*
 * Fetches the DDNS entries for serial number sn, returning null whenever the response reports
 * failure.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.SmbDDNSList

internal suspend fun loadSmbDDNSList(sn: String): List<SmbDDNSList.ListBean>? {
    val resp = DeviceAddBizRepository.adapter.getSmbDDNSList(sn)
    return if (resp.success) resp.data.list else null
}
