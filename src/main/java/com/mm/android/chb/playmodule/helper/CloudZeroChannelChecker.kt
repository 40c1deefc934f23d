@file:JvmName("CloudZeroChannelChecker")

package com.mm.android.chb.playmodule.helper

/**
 * 判断窗口是否为 Cloud-Zero 通道
 *
 * 仅当设备 ID >= 1000000 且 channelEntity 不为 null 且 isCloudZeroChannel 返回 true 时判定为 Cloud-Zero 通道。
 *
 * @param windowInfo 窗口信息
 * @return true 表示是 Cloud-Zero 设备通道，窗口没有对应设备时为 false
 */
fun isCloudZeroWindow(windowInfo: WindowInfo?): Boolean {
    val device = PlayHelper.getWindowDevice(windowInfo) ?: return false
    // 设备 ID >= 1000000 且 channelEntity 不为 null 且 isCloudZeroChannel = true
    return device.id >= 1_000_000 && windowInfo?.channel?.channelEntity?.isCloudZeroChannel == true
}
