/*
 * Tells whether a possibly null device has at least one channel reporting the given ability,
 * treating a null device as lacking it.
 */
@file:JvmName("DeviceAbilityUtil")

package com.ralrevel.device_set.util

import com.ralrevel.bean.DeviceEntity

/**
 * 设备的任一通道具备指定能力即为 true；设备为 null 时为 false。
 */
fun DeviceEntity?.hasChannelAbility(channelAbility: String): Boolean {
    if (this == null) return false
    return deviceChannels.count { it.hasAbility(channelAbility) } >= 1
}
