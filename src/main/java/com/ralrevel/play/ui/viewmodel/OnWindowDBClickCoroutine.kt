/*
 * Emits the double-clicked window's index on spanCountChannel.
 */
package com.ralrevel.play.ui.viewmodel

internal suspend fun onWindowDBClickCoroutine(viewModel: MultiWindowPreviewViewModel, winIndex: Int) {
    viewModel.spanCountChannel.emit(winIndex)
}
