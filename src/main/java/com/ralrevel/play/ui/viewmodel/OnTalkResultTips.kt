/*
 * Emits the caller's tip text unchanged on the model's messageFlow.
 */
package com.ralrevel.play.ui.viewmodel

suspend fun emitTips(model: MultiWindowPreviewViewModel, tips: String) {
    model.messageFlow.emit(tips)
}
