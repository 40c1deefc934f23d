/*
 * Sends a device password check through the play service and returns its result, which may be
 * null. The login name is taken from the play entity.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.RouterProviders
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity

internal suspend fun verifyDevicePasswordRequest(
    entity: DeviceEntity,
    keyErrorType: PlayKeyErrorType,
    devicePlayEntity: DevicePlayEntity,
    pwd: String,
): VerifyPasswordResult? {
    // A null login name is sent as an empty string.
    return RouterProviders.factory.getPlayService().verifyPassword(
        entity,
        keyErrorType,
        devicePlayEntity.devLoginName.orEmpty(),
        pwd
    )
}
