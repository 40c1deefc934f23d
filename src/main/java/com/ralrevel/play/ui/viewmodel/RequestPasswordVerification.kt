/*
 * Asks the router's play service to verify a password for a device under a given key error type.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity

/**
 * Only devLoginName is read from entity, and the result type is whatever verifyPassword returns.
 */
internal suspend fun requestPasswordVerification(
    deviceEntity: DeviceEntity,
    keyErrorType: PlayKeyErrorType,
    entity: DevicePlayEntity,
    pwd: String,
) = AppRouter.playService().verifyPassword(deviceEntity, keyErrorType, entity.devLoginName, pwd)
