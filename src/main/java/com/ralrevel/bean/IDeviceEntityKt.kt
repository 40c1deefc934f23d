/*
 * Extension properties on IDeviceEntity, which Java calls as static methods of IDeviceEntityKt.
 */
@file:JvmName("IDeviceEntityKt")

package com.ralrevel.bean

import com.ralrevel.common.DeviceType

/**
 * A channel takes its parent device's value; it is 0 with no parent or for any other type.
 */
val IDeviceEntity.accessSource: Int
    get() = when (this) {
        is DeviceEntity -> this.accessSource
        is ChannelEntity -> this.getParenDevice()?.accessSource ?: 0
        else -> 0
    }

val IDeviceEntity.isAlarmDevice : Boolean
    get() = getDeviceType() == DeviceType.ALARM_DEVICE || getDeviceType() == DeviceType.LOCAL_ALARM_DEVICE || getDeviceType() == DeviceType.ARC_DEVICE

