/*
 * Saves a device's DDNS configuration, sending the edited entry together with the original list to
 * the adapter.
 */
package com.ralrevel.add_device.data

import com.ralrevel.add_device.data.model.SmbDDNSConfigModel

suspend fun runSetNetDDNSConfig(
    deviceId: String,
    ddnsConfig: SmbDDNSConfigModel,
    originalDDNSConfigList: ArrayList<SmbDDNSConfigModel>,
): Boolean {
    val resp = DeviceAddBizRepository.adapter.setNetDDNSConfig(deviceId, ddnsConfig, originalDDNSConfigList)
    return resp.success
}
