/*
 * Emits ss[1] paired with MediaType.movieType as the model's pending switch target, so ss must
 * hold at least two elements.
 */
package com.ralrevel.play.ui.viewmodel

import app.constants.MediaType

internal class MultiWindowOperationListenerOnRecordEndSwitchTarget(
    private val model: MultiWindowPreviewViewModel,
    private val ss: Array<String>
) {
    suspend fun run() {
        model.pendingSwitchTarget.emit(ss[1] to MediaType.movieType)
    }
}
