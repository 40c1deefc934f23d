/*
 * Renames a device via the adapter singleton rather than the repository's adapter, reducing the
 * reply to a Boolean.
 */
package com.ralrevel.add_device.data

import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl

suspend fun runModifyDevName(deviceId: String, name: String): Boolean {
    // modifyDeviceName(deviceId,name)；非 null 且 success 时 true。
    val resp = SmbDeviceAdapterImpl.getInstance().modifyDeviceName(deviceId, name)
    return resp != null && resp.success
}
