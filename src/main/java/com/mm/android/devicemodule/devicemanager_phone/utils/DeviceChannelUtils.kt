/*
 * Finds the device with the given ID in the aggregated device list, then its channel with the
 * given ID, and sets that channel's electron multiplier status in place; if either is missing,
 * nothing happens.
 */
@file:JvmName("DeviceChannelUtils")

package com.mm.android.devicemodule.devicemanager_phone.utils

import com.fendarel.RouterProviders

/**
 * 设置电子倍率的打开、关闭状态
 */
fun setChannelMultiplierStatus(deviceId: String, channelId: String, multiplierStatus: Int) {
    val deviceEntity = RouterProviders.getSmartAggregation().allDevices.firstOrNull {
        it.deviceId == deviceId
    }
    val channel = deviceEntity?.deviceChannels?.firstOrNull {
        it.channelId == channelId
    }
    channel?.electronMultiplierStatus = multiplierStatus
}
