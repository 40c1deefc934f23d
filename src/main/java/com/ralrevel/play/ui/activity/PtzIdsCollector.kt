/*
 * Passes each emitted list of IDs to the PTZ fragment's rocker state; emissions are dropped while
 * no fragment exists.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

internal class PtzIdsCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<List<Int>> {
    private suspend fun handlePtzIds(ids: List<Int>) {
        activity.ptzFragment?.updateRockerState(ids)
    }

    override suspend fun emit(value: List<Int>) {
        handlePtzIds(value)
    }
}
