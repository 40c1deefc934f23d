/*
 * Pushes an NVR channel's address, port, credentials and channel value to the device in one
 * adapter call, reporting only success.
 */
package com.ralrevel.add_device.data

suspend fun runModifyNvrChannel(
    deviceId: String,
    channelId: String,
    ipAddress: String,
    port: Int,
    userName: String,
    password: String,
    channel: String,
): Boolean {
    // modifyNvrChannel(...)；success 时 true。
    val resp = DeviceAddBizRepository.adapter.modifyNvrChannel(deviceId, channelId, ipAddress, port, userName, password, channel)
    return resp.success
}
