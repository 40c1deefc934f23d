/*
 * Passes each Boolean emitted on a flow to the view model's multi-window guide handling, together
 * with the activity supplied as eventInitUI.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

internal class ActivityBindCollector(
    private val activity: MultiWindowPreviewActivity,
    private val eventInitUI: MultiWindowPreviewActivity,
) : FlowCollector<Boolean> {
    private suspend fun handleActivityBind(bound: Boolean) {
        activity.viewModel.handleMultiWindowGuide(eventInitUI)
    }

    override suspend fun emit(value: Boolean) {
        handleActivityBind(value)
    }
}
