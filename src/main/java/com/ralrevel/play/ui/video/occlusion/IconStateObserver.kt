/*
 * Collects a boolean flow and sets the stream button image in the activity's view binding: true
 * gives the active drawable and false the inactive one.
 */
package com.ralrevel.play.ui.video.occlusion

import kotlinx.coroutines.flow.FlowCollector
import res.DrawableRes

internal class IconStateObserver(private val activity: VideoOcclusionActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { handleIconState(value) }
    private fun handleIconState(value: Boolean) {
        val binding = activity.actViewBinding
        if (value) binding.streamBtn.setImageResource(DrawableRes.streamBtnActive)
        else binding.streamBtn.setImageResource(DrawableRes.streamBtnInactive)
    }
}
