@file:JvmName("CloudZeroChecker")

package com.mm.android.chb.playmodule.helper

/**
 * 判断窗口是否为云零档通道
 *
 * 判定标准（同时满足）：
 * 1. 窗口对应设备的 id >= 1000000
 * 2. channel.channelEntity.isCloudZeroChannel == true
 *
 * @param windowInfo 窗口信息
 * @return 是否为云零档通道
 */
fun isCloudZeroWindow(windowInfo: WindowInfo?): Boolean {
    val device = PlayHelper.getWindowDevice(windowInfo) ?: return false
    val deviceId = device.id

    // Devices with an id below 1000000 are never cloud-zero, whatever the channel flag says.
    if (deviceId < 1000000) {
        return false
    }

    val channelEntity = windowInfo?.channel?.channelEntity
    // A missing channel or entity counts as false.
    return channelEntity?.isCloudZeroChannel ?: false
}
