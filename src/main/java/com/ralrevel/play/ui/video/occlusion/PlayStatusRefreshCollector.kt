/*
 * Refreshes the activity's buttons from the currently selected entity on every play status change,
 * without reading the status value itself.
 */
package com.ralrevel.play.ui.video.occlusion

import com.android.dhsdk.play.common.PlayStatusType
import kotlinx.coroutines.flow.FlowCollector

class PlayStatusRefreshCollector(private val activity: VideoOcclusionActivity) : FlowCollector<PlayStatusType>
{
    override suspend fun emit(value: PlayStatusType)
    {
        // With no selected entity, the buttons stay as they are.
        activity.getViewModel<VideoOcclusionViewModel>().getSelectedEntity()?.let {
            activity.updateButtons(it)
        }
    }
}
