/*
 * Mirrors a boolean flow onto the activity, calling showLoading for true and hideLoading for false
 * on every emission, repeats included.
 */
package com.ralrevel.play.ui.video.occlusion

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingObserver(private val activity: VideoOcclusionActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { handleLoading(value) }
    private fun handleLoading(value: Boolean) {
        if (value) activity.showLoading() else activity.hideLoading()
    }
}
