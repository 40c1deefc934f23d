/*
 * Sends one new DDNS config to the adapter together with the list of existing configs and returns
 * its success flag; errors propagate to the caller.
 */
package com.ralrevel.add_device.data

import com.ralrevel.add_device.data.model.SmbDDNSConfigModel

suspend fun setNetDDNSConfigResult(
    deviceId: String,
    ddnsConfig: SmbDDNSConfigModel,
    originalDDNSConfigList: ArrayList<SmbDDNSConfigModel>,
): Boolean = DeviceAddBizRepository.adapter
    .setNetDDNSConfig(deviceId, ddnsConfig, originalDDNSConfigList)
    .success
