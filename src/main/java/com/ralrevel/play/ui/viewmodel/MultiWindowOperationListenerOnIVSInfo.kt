/*
 * Passes the given ptzLimitStatus list unchanged to the model's windowIndexesFlow, suspending
 * until the emit completes.
 */
package com.ralrevel.play.ui.viewmodel

internal class MultiWindowOperationListenerOnIVSInfo(
    private val model: MultiWindowPreviewViewModel,
    private val ptzLimitStatus: List<Int>
) {
    suspend fun run() {
        model.windowIndexesFlow.emit(ptzLimitStatus)
    }
}
