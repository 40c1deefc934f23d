package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.MultiWindowBottomMenuItem

internal suspend fun onTalkResultAudioCoroutine(
    viewModel: MultiWindowPreviewViewModel,
    audioPosition: Int,
    updateAudioItem: MultiWindowBottomMenuItem
) {
    // Pairs the menu position with its replacement item for collectors.
    viewModel.menuItemEvents.emit(audioPosition to updateAudioItem)
}
