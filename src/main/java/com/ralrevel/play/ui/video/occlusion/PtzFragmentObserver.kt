/*
 * Adds or removes the PTZ fragment in ptzContainer as a boolean flow changes. On true, the
 * activity's stored ptzFragment is pointed at the current entity, or created from it if absent.
 * Removal keeps the reference, so a later true reuses the same fragment.
 */
package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.play.ui.fragment.MultiWindowPTZFragment
import kotlinx.coroutines.flow.FlowCollector
import res.IdRes

internal class PtzFragmentObserver(private val activity: VideoOcclusionActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { handlePtzVisibility(value) }
    private fun handlePtzVisibility(value: Boolean) {
        if (value) {
            activity.viewModel.currentEntity?.let { entity ->
                if (activity.ptzFragment != null) {
                    activity.ptzFragment?.updateDevicePlayEntity(entity)
                } else {
                    activity.ptzFragment = MultiWindowPTZFragment.newInstance(entity)
                }
            }
            // This runs even without a current entity, so a previously created fragment is still
            // added.
            activity.ptzFragment?.let { fragment ->
                activity.supportFragmentManager.beginTransaction()
                    .add(IdRes.ptzContainer, fragment)
                    .commitAllowingStateLoss()
            }
        } else {
            activity.ptzFragment?.let { fragment ->
                activity.supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }
}
