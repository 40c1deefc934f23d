/*
 * Receives Boolean values from a flow and opens the activity's settings dialog each time true
 * arrives; false does nothing.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

internal class ActiveStateCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<Boolean> {
    private suspend fun handleActiveState(active: Boolean) {
        if (active) {
            activity.showSettingsDialog()
        }
    }

    override suspend fun emit(value: Boolean) {
        handleActiveState(value)
    }
}
