/*
 * Reacts to each Unit emitted by a save flow by updating the activity: it reloads regions, shows a
 * success toast, and removes the selected area from both the view and the activity. It then syncs
 * the editing state and the buttons.
 */
package com.ralrevel.play.ui.video.occlusion

import kotlinx.coroutines.flow.FlowCollector
import resources.R

internal class OcclusionUpdateCollector(
    private val activity: VideoOcclusionActivity
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        onOcclusionUpdated()
    }

    private fun onOcclusionUpdated() {
        activity.callReloadRegions()
        activity.toast(activity.getString(R.string.smb_set_success))
        activity.getActViewBinding().occlusionView.deleteArea(activity.getSelectedIndex())
        activity.callRemoveArea(activity.getSelectedIndex())
        // Editing mode and the delete button follow whether the view still has a selected area
        // after the deletion, while the add button is always re-enabled.
        activity.setEditing(activity.getActViewBinding().occlusionView.hasSelectedArea())
        activity.getActViewBinding().btnDelete.setEnabled(activity.getActViewBinding().occlusionView.hasSelectedArea())
        activity.getActViewBinding().btnAdd.setEnabled(true)
    }
}
