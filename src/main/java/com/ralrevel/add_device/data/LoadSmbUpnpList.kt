/*
 * Fetches the UPnP info for serial number sn, or null when the response reports failure.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.SmbUpnpList

internal suspend fun loadSmbUpnpList(sn: String): SmbUpnpList? {
    val resp = DeviceAddBizRepository.adapter.getSmbUpnpList(sn)
    return if (resp.success) resp.data else null
}
