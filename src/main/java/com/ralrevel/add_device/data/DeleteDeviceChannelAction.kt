/*
 * Deletes the listed channels one at a time and returns true for any list, including an empty one;
 * failures show up only as thrown exceptions.
 */
package com.ralrevel.add_device.data

// 删除通道
internal suspend fun deleteDeviceChannelAction(
    channels: List<String>,
    sn: String,
    autoReset: Boolean,
): Boolean {
    channels.forEach {
        DeviceAddBizRepository.adapter.deleteDeviceChannel(deviceId = sn, channelId = it, autoReset = autoReset)
    }
    return true
}
