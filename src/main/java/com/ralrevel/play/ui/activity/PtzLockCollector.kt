/*
 * Forwards each emitted lock flag to the PTZ fragment's lock state, skipping the update whenever
 * the activity has no fragment.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

internal class PtzLockCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<Boolean> {
    private suspend fun handlePtzLock(locked: Boolean) {
        activity.ptzFragment?.updateLockState(locked)
    }

    override suspend fun emit(value: Boolean) {
        handlePtzLock(value)
    }
}
