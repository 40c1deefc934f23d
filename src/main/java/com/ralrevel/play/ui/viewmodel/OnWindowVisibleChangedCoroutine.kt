/*
 * Handles a window's visibility change: a visible window makes the open entity at its position
 * current, a hidden one turns split state off, and the PTZ flow always receives the visibility.
 */
package com.ralrevel.play.ui.viewmodel

internal suspend fun onWindowVisibleChangedCoroutine(
    viewModel: MultiWindowPreviewViewModel,
    isVisible: Boolean,
    winIndex: Int
) {
    if (isVisible) {
        val pos = viewModel.windowLayout.getWindowPositionByIndex(winIndex)
        // Positions past the open entities leave currentEntity unchanged.
        if (pos < viewModel.getOpenEntities().size) {
            viewModel.currentEntity = viewModel.getOpenEntities().get(pos)
            val entity = viewModel.currentEntity
            if (entity != null) {
                viewModel.updateEntityStatic(entity)
            }
        }
    } else if (viewModel.getSplitState().value) {
        viewModel.getSplitState().emit(false)
    }
    viewModel.getMutablePtzFlow().emit(isVisible)
}
