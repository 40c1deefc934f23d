package com.ralrevel.play.view

import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.launchCatchFlow

/**
 * Runs the verification as a flow with loading and error hooks bound to this view.
 */
internal suspend fun SimpleStatusPlayerView.verifyDevicePasswordFlow(
    deviceEntity: DeviceEntity,
    keyErrorType: PlayKeyErrorType,
    devicePlayEntity: DevicePlayEntity,
    pwd: String,
    winIndex: Int
) {
    // VerifyPasswordCollector gets the window index, key error type and password so it can apply
    // the result to that window.
    launchCatchFlow(
        block = verifyDevicePasswordBlock(deviceEntity, keyErrorType, devicePlayEntity, pwd),
        onStart = verifyDevicePasswordOnStart(this),
        onEnd = verifyDevicePasswordOnEnd(this),
        onError = verifyDevicePasswordOnError(this)
    ).collect(VerifyPasswordCollector(this, devicePlayEntity, winIndex, keyErrorType, pwd, deviceEntity))
}
