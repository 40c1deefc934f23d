/*
 * Emits the audio position paired with its updated menu item on the view model's
 * menuItemClickEvent.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.MultiWindowBottomMenuItem

internal suspend fun onTalkResultAudioCoroutine(
    viewModel: MultiWindowPreviewViewModel,
    audioPosition: Int,
    updateAudioItem: MultiWindowBottomMenuItem
) {
    viewModel.menuItemClickEvent.emit(audioPosition to updateAudioItem)
}
