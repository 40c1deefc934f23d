/*
 * Keeps the bottom toggle icon in step with a Boolean flow, switching between the checked and
 * unchecked occlusion drawables on each emission.
 */
package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.play.databinding.LayoutActivityVideoOcclusionBinding
import kotlinx.coroutines.flow.FlowCollector
import pr.DrawableIds

class OcclusionIconCollector(private val activity: VideoOcclusionActivity) : FlowCollector<Boolean>
{
    override suspend fun emit(value: Boolean)
    {
        // The cast needs actViewBinding to hold the occlusion layout binding, and any other
        // binding type throws ClassCastException.
        if (value)
        {
            (activity.actViewBinding as LayoutActivityVideoOcclusionBinding).bottomImage.setImageResource(
                DrawableIds.occlusionChecked
            )
        }
        else
        {
            (activity.actViewBinding as LayoutActivityVideoOcclusionBinding).bottomImage.setImageResource(
                DrawableIds.occlusionUnchecked
            )
        }
    }
}
