/*
 * Renames a device via the adapter; a null response counts as failure.
 */
package com.ralrevel.add_device.data

import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl

suspend fun modifyDeviceNameResult(deviceId: String, name: String): Boolean =
    SmbDeviceAdapterImpl.getInstance().modifyDeviceName(deviceId, name)?.success ?: false
