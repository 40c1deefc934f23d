/*
 * Asks the play service to repair the password of the entity's current NVR channel and wait for it
 * online, returning the service's boolean result.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.RouterProviders
import com.ralrevel.play.bean.DevicePlayEntity

internal suspend fun verifyNvrChannelPasswordAndWaitOnline(
    devicePlayEntity: DevicePlayEntity,
    pwd: String,
): Boolean {
    return RouterProviders.factory.getPlayService().repairNvrChannelPasswordAndWaitOnline(
        devicePlayEntity.deviceEntity,
        devicePlayEntity.currentChannel,
        pwd,
        5,
        1000L
    )
}
