/*
 * Updates one NVR channel's connection settings through the repository's adapter and returns its
 * success flag, while any exception propagates to the caller.
 */
package com.ralrevel.add_device.data

suspend fun modifyNvrChannelResult(
    deviceId: String,
    channelId: String,
    ipAddress: String,
    port: Int,
    userName: String,
    password: String,
    channel: String,
): Boolean = DeviceAddBizRepository.adapter.modifyNvrChannel(
    deviceId,
    channelId,
    ipAddress,
    port,
    userName,
    password,
    channel,
).success
