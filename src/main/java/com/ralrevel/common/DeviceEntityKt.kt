/*
 * Adds an extension that is true only for IPC, NVR, doorway, one-door, multi-door and doorbell
 * types; all other DeviceType values give false.
 */
package com.ralrevel.common

import com.ralrevel.bean.DeviceEntity

/**
 * 是否为音视频和门控设备类型
 */
fun DeviceEntity.isVideoOrDoorDevice(): Boolean {
    return this.deviceType == DeviceType.NORMAL_IPC
            || this.deviceType == DeviceType.NVR
            || this.deviceType == DeviceType.DOORWAY
            || this.deviceType == DeviceType.ONE_DOOR
            || this.deviceType == DeviceType.MULTI_DOOR
            || this.deviceType == DeviceType.DOOR_BELL
}
