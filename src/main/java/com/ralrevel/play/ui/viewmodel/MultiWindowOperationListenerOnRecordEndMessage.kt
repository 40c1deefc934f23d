/*
 * Looks up the recordEndTip string through the model and emits it on the model's messageFlow.
 */
package com.ralrevel.play.ui.viewmodel

import res.StringRes2

internal class MultiWindowOperationListenerOnRecordEndMessage(
    private val model: MultiWindowPreviewViewModel
) {
    suspend fun run() {
        model.messageFlow.emit(model.getStringById(StringRes2.recordEndTip))
    }
}
