/*
 * Asks the play router service to switch on audio settings for the device's current channel,
 * writing the outcome into caller-supplied Ref holders instead of returning it.
 */
package com.ralrevel.play.ui.viewmodel

import resources.StringRes2
import com.talberel.base.business.BusinessException
import com.fendarel.AppRouter
import com.ralrevel.play.bean.DevicePlayEntity
import kotlin.jvm.internal.Ref

internal suspend fun MultiWindowPreviewViewModel.applyAudioSettingSwitch(
    result: Ref.BooleanRef,
    devicePlayEntity: DevicePlayEntity,
    errorMessage: Ref.ObjectRef<String?>,
) {
    try {
        result.element =
            AppRouter.RouterServiceLocator.play().openAudioSettingSwitch(
                devicePlayEntity.deviceEntity,
                devicePlayEntity.currentChannel,
                true
            )
    } catch (e: BusinessException) {
        // Only error code "4" sets a message; other business errors leave both refs unchanged.
        if (e.errorCode == "4") {
            errorMessage.element = getStringById(StringRes2.openAudioSwitchError)
        }
    }
}
