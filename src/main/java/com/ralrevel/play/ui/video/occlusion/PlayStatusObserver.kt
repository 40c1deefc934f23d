/*
 * On each play status emission, refreshes the activity's controls from the view model's current
 * entity, not from the emitted status; nothing happens while no entity is set.
 */
package com.ralrevel.play.ui.video.occlusion

import com.android.dhsdk.play.common.PlayStatusType
import kotlinx.coroutines.flow.FlowCollector

internal class PlayStatusObserver(private val activity: VideoOcclusionActivity) : FlowCollector<PlayStatusType> {
    override suspend fun emit(value: PlayStatusType) { handlePlayStatus(value) }
    private fun handlePlayStatus(value: PlayStatusType) {
        activity.viewModel.currentEntity?.let { activity.updateControls(it) }
    }
}
