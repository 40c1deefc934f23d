/*
 * Repairs the current channel's password through the device service and waits for it to come
 * online, returning the Boolean result.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.AppRouter
import com.ralrevel.play.bean.DevicePlayEntity

private suspend fun DevicePlayEntity.repairNvrChannelPassword(pwd: String): Boolean {
    return AppRouter.RouterServiceLocator.deviceService()
        .repairNvrChannelPasswordAndWaitOnline(deviceEntity, currentChannel, pwd, 5, 1000L)
}
