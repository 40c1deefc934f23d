/*
 * Shows or removes the PTZ fragment in the fl_ptz container as a flow emits visibility. When
 * shown, the view model's selected entity is pushed into the existing fragment or used to create a
 * new one, and then the fragment is added. When hidden, the fragment is removed.
 * State-loss-tolerant commits let this run even after the activity's state has been saved.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.R
import com.ralrevel.play.ui.fragment.MultiWindowPTZFragment
import kotlinx.coroutines.flow.FlowCollector

internal class PtzFragmentCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<Boolean> {
    private suspend fun handlePtzFragment(visible: Boolean) {
        if (visible) {
            activity.viewModel.getSelectedEntity()?.let {
                if (activity.ptzFragment != null) {
                    activity.ptzFragment?.updateDevicePlayEntity(it)
                } else {
                    activity.setPtzFragment(MultiWindowPTZFragment.newInstance(it))
                }
            }
            // If there is no selected entity and no existing fragment, nothing is added.
            activity.ptzFragment?.let {
                activity.supportFragmentManager.beginTransaction().add(R.id.fl_ptz, it)
                    .commitAllowingStateLoss()
            }
        } else {
            activity.ptzFragment
                ?.let { activity.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        }
    }

    override suspend fun emit(value: Boolean) {
        handlePtzFragment(value)
    }
}
