/*
 * Writes the open-audio switch status that the device setting service reports for the entity's
 * device and current channel into the caller's BooleanRef.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.AppRouter
import com.ralrevel.play.bean.DevicePlayEntity
import kotlin.jvm.internal.Ref

internal fun updateOpenAudioSwitchStatus(
    result: Ref.BooleanRef,
    entity: DevicePlayEntity,
) {
    result.element = AppRouter.deviceSettingService().getOpenAudioSettingSwitchStatus(
        entity.deviceEntity, entity.currentChannel
    )
}
