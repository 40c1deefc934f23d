/*
 * Sets electronMultiplierStatus on the channel with channelId of the first device with deviceId; a
 * missing device or channel changes nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import com.fendarel.AppRouter

/**
 * 更新通道状态
 */
fun updateChannelStatus(deviceId: String, channelId: String, status: Int) {
    AppRouter.getDeviceService().getAllDevices().firstOrNull {
        it.deviceId == deviceId
    }?.deviceChannels?.firstOrNull {
        it.channelId == channelId
    }?.electronMultiplierStatus = status
}
