/*
 * Emits the updated audio menu item, paired with its position, on the model's menuItemClickEvent
 * flow.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.MultiWindowBottomMenuItem

suspend fun emitAudioUpdate(
    model: MultiWindowPreviewViewModel,
    audioPosition: Int,
    updateAudioItem: MultiWindowBottomMenuItem
) {
    model.menuItemClickEvent.emit(Pair(audioPosition, updateAudioItem))
}
