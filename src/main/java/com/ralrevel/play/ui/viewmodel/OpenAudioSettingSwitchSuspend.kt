/*
 * Runs as a coroutine body that asks the play provider to switch the audio setting on for the
 * entity's device and current channel. It writes the outcome into shared Ref holders, which the
 * caller reads after the body finishes.
 */
package com.ralrevel.play.ui.viewmodel

import com.talberel.base.business.BusinessException
import com.fendarel.RouterProviders
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import pr.StringRes

internal class OpenAudioSettingSwitchSuspend(
    val result: Ref.BooleanRef,
    val entity: DevicePlayEntity,
    val errorMessage: Ref.ObjectRef<String?>,
    private val model: MultiWindowPreviewViewModel,

    ) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            // If the call throws, result keeps its previous value. Only BusinessException is
            // caught here, so any other exception propagates to the caller.
            result.element = RouterProviders.factory.getPlay()
                .openAudioSettingSwitch(entity.deviceEntity, entity.currentChannel, true)
        } catch (e: BusinessException) {
            // Error code "4" is reported with its own message
            if ("4" == e.getErrorCode()) {
                // Any other error code leaves errorMessage with whatever value it already held.
                errorMessage.element = model.getStringById(StringRes.microphone_occupied)
            }
        }

    }
}
