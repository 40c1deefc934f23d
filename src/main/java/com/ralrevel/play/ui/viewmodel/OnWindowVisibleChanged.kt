package com.ralrevel.play.ui.viewmodel

suspend fun applyWindowVisibleChanged(
    model: MultiWindowPreviewViewModel,
    isVisible: Boolean,
    winIndex: Int
) {
    if (isVisible) {
        val position = model.playManager.getWindowPositionByIndex(winIndex)
        // Positions at or beyond openEntities.size leave the selection unchanged.
        if (position < model.getOpenEntities().size) {
            model.selectedEntity = model.getOpenEntities()[position]
            model.selectedEntity?.let { model.handleEntityUpdate(it) }
        }
    } else {
        // Emits false only when preview is currently enabled.
        if (model.previewEnabledFlow.value) {
            model.previewEnabledFlow.emit(false)
        }
    }
    // Runs in both branches, after selection or preview state changes.
    model.loadingEvents.emit(isVisible)
}
