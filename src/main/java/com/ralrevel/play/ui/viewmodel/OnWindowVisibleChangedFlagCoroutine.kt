package com.ralrevel.play.ui.viewmodel

/**
 * Ignores visibility and always emits true to the audio state flow.
 */
internal suspend fun onWindowVisibleChangedFlagCoroutine(viewModel: MultiWindowPreviewViewModel) {
    viewModel.getAudioStateFlow().emit(true)
}
