/*
 * Collects the String result of a privacy change. Only the exact text "true" records the new mode
 * on the view model and shows an on or off message. Anything else, including null, shows the
 * generic failure message.
 */
package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import pr.StringRes

internal class PrivateModeResultCollector(
    private val model: MultiWindowPreviewViewModel,
    private val devicePlayEntity: DevicePlayEntity,
    private val openPrivateMode: Boolean
) : FlowCollector<String?> {

    override suspend fun emit(string: String?) {
        if ("true" == string) {
            model.updatePrivacyMode(
                devicePlayEntity.deviceId ?: "", devicePlayEntity.channelId?.toIntOrNull() ?: 0, openPrivateMode
            )
            // Messages are emitted from coroutines launched on viewModelScope, so this emit
            // returns without waiting for them.
            model.viewModelScope.launch {
                model.messageFlow.emit(
                    model.getStringById(if (openPrivateMode) StringRes.privacymode_toast_manualOn else StringRes.privacymode_toast_manualOff)
                )
            }
        } else {
            model.viewModelScope.launch {
                model.messageFlow.emit(model.getStringById(StringRes.videovision_toast_operation_failed))
            }
        }
    }
}
