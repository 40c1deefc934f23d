/*
 * Forwards the PTZ lock flag unchanged onto the model's audio-enabled flow.
 */
package com.ralrevel.play.ui.viewmodel

internal suspend fun MultiWindowPreviewViewModel.emitPtzLockStatus(isPtzLock: Boolean) {
    audioEnabledFlow.emit(isPtzLock)
}
