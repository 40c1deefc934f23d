/*
 * Emits the given window index unchanged on the model's pageIndexFlow.
 */
package com.ralrevel.play.ui.viewmodel

suspend fun emitWindowDBClick(model: MultiWindowPreviewViewModel, winIndex: Int) {
    model.pageIndexFlow.emit(winIndex)
}
