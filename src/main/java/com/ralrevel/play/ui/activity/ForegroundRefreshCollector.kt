/*
 * On each true value from a boolean flow, shows the activity's record confirmation dialog; false
 * values do nothing.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

internal class ForegroundRefreshCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.run {
            if (value) {
                showRecordConfirmDialog()
            }
        }
    }
}
