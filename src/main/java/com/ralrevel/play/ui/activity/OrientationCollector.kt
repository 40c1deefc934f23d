/*
 * Reopens the preview for each window index emitted on a flow.
 */
package com.ralrevel.play.ui.activity

import android.content.res.Configuration
import kotlinx.coroutines.flow.FlowCollector

internal class OrientationCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<Int> {
    private suspend fun handleOrientationChange(windowIndex: Int) {
        activity.viewModel.openPreview(
            context = activity,
            windowIndex = windowIndex,
            sync = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

    override suspend fun emit(value: Int) {
        handleOrientationChange(value)
    }
}
