/*
 * Handles a successful occlusion request by reloading view model data, resetting the area state,
 * refreshing the page and showing a success toast.
 */
package com.ralrevel.play.ui.video.occlusion

import kotlinx.coroutines.flow.FlowCollector
import res.StringRes2

internal class RefreshFlowCollector(private val activity: VideoOcclusionActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.refreshViewModel()
        activity.resetAreaState()
        activity.refreshPage()
        activity.toast(activity.getString(StringRes2.operationSuccess))
    }
}
