/*
 * Collects a Boolean flow and passes each value to the activity's PTZ fragment as its locked
 * state; values arriving while no fragment exists are dropped.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

internal class PtzEnabledCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        setPtzEnabled(value)
    }

    private suspend fun setPtzEnabled(enabled: Boolean) {
        activity.ptzFragment?.setLockedState(enabled)
    }
}
