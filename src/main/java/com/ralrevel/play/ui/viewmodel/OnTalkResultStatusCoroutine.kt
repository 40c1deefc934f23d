/*
 * Calls setAudioStatus with the entity and true; it is not a suspend function.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity

internal fun onTalkResultStatusCoroutine(viewModel: MultiWindowPreviewViewModel, entity: DevicePlayEntity) {
    viewModel.setAudioStatus(entity, true)
}
