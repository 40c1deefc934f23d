/*
 * Fetches the UPnP list for a device serial, returning its data only when the response succeeds.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.SmbUpnpList

suspend fun runGetSmbUpnpList(sn: String): SmbUpnpList? {
    // getSmbUpnpList(sn)；成功取 data，否则 null。
    val resp = DeviceAddBizRepository.adapter.getSmbUpnpList(sn)
    if (!resp.success) return null
    return resp.data
}
