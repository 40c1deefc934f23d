/*
 * Runs the device password check through launchCatchFlow: a verify loading indicator brackets the
 * request, and any error goes to showVerifyPasswordError.
 */
package com.ralrevel.play.view

import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.launchCatchFlow

internal suspend fun SimpleStatusPlayerView.verifyDevicePasswordFlow(
    deviceEntity: DeviceEntity,
    keyErrorType: PlayKeyErrorType,
    devicePlayEntity: DevicePlayEntity,
    pwd: String,
    winIndex: Int
) {
    // collect suspends this function until the flow ends, and VerifyPasswordCollector handles each
    // result with this view and every input.
    launchCatchFlow(
        requestBlock = { verifyPasswordRequest(deviceEntity, keyErrorType, devicePlayEntity, pwd) },
        startCallback = { showVerifyLoading() },
        completeCallback = { hideVerifyLoading() },
        catchCallback = { showVerifyPasswordError(it) }
    ).collect(VerifyPasswordCollector(this, devicePlayEntity, winIndex, keyErrorType, pwd, deviceEntity))
}
