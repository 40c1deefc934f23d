package com.ralrevel.common

import com.ralrevel.bean.DeviceEntity

/**
 * True only for the six DeviceType values listed, compared by equality; every other deviceType
 * yields false.
 */
fun DeviceEntity.isCameraOrDoorDevice() = this.deviceType == DeviceType.NORMAL_IPC || this.deviceType == DeviceType.NVR ||
            this.deviceType == DeviceType.DOORWAY || this.deviceType == DeviceType.ONE_DOOR ||
            this.deviceType == DeviceType.MULTI_DOOR || this.deviceType == DeviceType.DOOR_BELL
