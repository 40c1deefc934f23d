/*
 * Asks the play bridge to verify a password for a device, sending the play entity's login name and
 * the given key error type, and returns the bridge's result unchanged.
 */
package com.ralrevel.play.view

import com.fendarel.RouterProviders
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity

internal suspend fun callVerifyPassword(
    deviceEntity: DeviceEntity,
    keyErrorType: PlayKeyErrorType,
    devicePlayEntity: DevicePlayEntity,
    password: String
): VerifyPasswordResult {
    return RouterProviders.factory.getPlayBridge().verifyPassword(
        deviceEntity,
        keyErrorType,
        devicePlayEntity.devLoginName,
        password
    )
}
