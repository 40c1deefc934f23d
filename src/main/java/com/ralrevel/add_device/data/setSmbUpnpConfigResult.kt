/*
 * Applies UPnP settings to a device via the adapter and returns its success flag.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbadddeviceandroid.bean.SmbUpnpList

suspend fun setSmbUpnpConfigResult(sn: String, smbUpnpList: SmbUpnpList): Boolean =
    DeviceAddBizRepository.adapter.setSmbNetUPnPParam(sn, smbUpnpList).success
