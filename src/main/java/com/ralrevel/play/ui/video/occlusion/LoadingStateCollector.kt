/*
 * Turns each Boolean emission into the activity's loading state: true shows the indicator and
 * false hides it.
 */
package com.ralrevel.play.ui.video.occlusion

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(private val activity: VideoOcclusionActivity) : FlowCollector<Boolean>
{
    override suspend fun emit(value: Boolean)
    {
        if (value) activity.showLoading() else activity.hideLoading()
    }
}
