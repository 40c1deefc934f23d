/*
 * Applies the entity's talker state to the view model, with talker always set to true.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity

suspend fun applyTalkResultState(
    model: MultiWindowPreviewViewModel,
    entity: DevicePlayEntity
) {
    model.applyTalkerState(entity, talker = true)
}
