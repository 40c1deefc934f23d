/*
 * Decides from comma-separated share permission strings whether the user may view recordings of a
 * device channel.
 */
package com.ralrevel.extensions

import app.constants.DeviceCommands
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.getParenDevice

/**
 * 判断是否有录像权限
 */
fun String?.hasRecordPermission(): Boolean {
    // Null or blank input gives false; otherwise each token is trimmed, so " videoRecord , x"
    // matches videoRecord.
    if (this.isNullOrBlank()) return false
    val permissions = this.trim().split(",")
        .map { it.trim() }
        .toSet()
    return permissions.contains(DeviceCommands.recordReplayCommand) || permissions.contains("localRecord")
            || permissions.contains("localVideoRecord") || permissions.contains("videoRecord")
}

/**
 * 判断是否有回看权限，
 * true --有权限
 * false -- 无权限
 * 如果是自己的设备 : 默认有权限
 * 别人分享的设备 ： 分享权限中包含录像权限时有权限
 * 分享设备下的通道： 自己的通道默认有权限
 * 别人分享的通道 ： 同设备
 */
fun ChannelEntity.hasChannelPermission(): Boolean {
    // With no parent device, an own channel is allowed, and a shared one needs a record token in
    // its share permission. A null share entry yields false.
    val parentDevice = getParenDevice()
    if (parentDevice == null) {
        return !isShareDevice() || deviceChannelShareFrom?.sharePermission.hasRecordPermission()
    }

    // A channel-shared parent checks the channel's own share entry, any other shared parent checks
    // the parent's received share, and an own parent always allows access.
    return if (parentDevice.isShareDevice()) {
        if (parentDevice.shareType == "channelShare") {
            deviceChannelShareFrom?.sharePermission.hasRecordPermission()
        } else {
            parentDevice.deviceStatus?.receiveShare?.sharePermission.hasRecordPermission()
        }
    } else {
        true
    }
}
