/*
 * Handles a successful save emission by reloading regions, resetting the edit state, calling
 * setEditing with its default argument and showing a success toast.
 */
package com.ralrevel.play.ui.video.occlusion

import kotlinx.coroutines.flow.FlowCollector
import resources.R

internal class SaveResultCollector(
    private val activity: VideoOcclusionActivity
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        onSaveFinished()
    }

    private fun onSaveFinished() {
        activity.callReloadRegions()
        activity.callResetEditState()
        // Called with the parameter's default value
        activity.setEditing()
        activity.toast(activity.getString(R.string.smb_set_success))
    }
}
