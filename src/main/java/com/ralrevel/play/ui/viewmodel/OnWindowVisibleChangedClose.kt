/*
 * Signals a close by emitting true on the model's closeEvents flow.
 */
package com.ralrevel.play.ui.viewmodel

suspend fun emitCloseEvent(model: MultiWindowPreviewViewModel) {
    model.closeEvents.emit(true)
}
