/*
 * Checks a password through the app's play bridge using the device's login name, and gives a
 * failed result when the bridge returns null.
 */
package com.ralrevel.play.view

import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity

internal suspend fun SimpleStatusPlayerView.verifyPasswordRequest(
    deviceEntity: DeviceEntity,
    keyErrorType: PlayKeyErrorType,
    devicePlayEntity: DevicePlayEntity,
    pwd: String
): VerifyPasswordResult {
    return AppRouter.playBridge.verifyPassword(
        deviceEntity,
        keyErrorType,
        devicePlayEntity.devLoginName ?: "",
        pwd
    ) ?: VerifyPasswordResult(false)
}
