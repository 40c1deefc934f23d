/*
 * Pushes the PTZ lock flag into the flow returned by getFullScreenState.
 */
package com.ralrevel.play.ui.viewmodel

internal suspend fun MultiWindowPreviewViewModel.updatePtzLockStatusEmit(isPtzLock: Boolean) {
    getFullScreenState().emit(isPtzLock)
}
