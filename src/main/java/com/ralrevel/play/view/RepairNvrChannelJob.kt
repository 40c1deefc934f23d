/*
 * Submits a new password for the current NVR channel via the device service, returning its Boolean
 * result unchanged.
 */
package com.ralrevel.play.view

import com.fendarel.AppRouter
import com.ralrevel.play.bean.DevicePlayEntity

/**
 * 修复 NVR 子设备密码
 */
internal class RepairNvrChannelJob(
    private val devicePlayEntity: DevicePlayEntity,
    private val pwd: String
) {

    suspend fun run(): Boolean {
        // A count of 5 and a 1000 ms delay are passed as the wait limits.
        return AppRouter.deviceService()
            .repairNvrChannelPasswordAndWaitOnline(
                entity = devicePlayEntity.deviceEntity,
                item = devicePlayEntity.currentChannel,
                channelPwd = pwd,
                count = 5,
                delayTimeMils = 1000
            )
    }
}
