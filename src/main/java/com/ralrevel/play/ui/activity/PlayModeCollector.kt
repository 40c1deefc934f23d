/*
 * On each emitted mode value, asks the view model to open the preview with the activity, that
 * mode, and whether the current configuration is landscape.
 */
package com.ralrevel.play.ui.activity

import android.content.res.Configuration
import kotlinx.coroutines.flow.FlowCollector

internal class PlayModeCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.run {
            viewModel.openPreview(
                this,
                value,
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            )
        }
    }
}
