/*
 * Sends an SMB device's UPnP settings through the repository adapter and returns only the
 * response's success flag.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.SmbUpnpList

/**
 * 设置 SMB 设备的 UPnP 配置，返回是否成功。
 */
suspend fun setSmbUpnpConfigRequest(sn: String, smbUpnpList: SmbUpnpList): Boolean {
    val response = DeviceAddBizRepository.adapter.setSmbNetUPnPParam(sn, smbUpnpList)
    return response.success
}
