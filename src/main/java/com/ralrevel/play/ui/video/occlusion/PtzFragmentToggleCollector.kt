/*
 * Adds or removes the PTZ fragment in the activity's fragment container as a Boolean flow toggles,
 * keeping one fragment instance on the activity for reuse.
 */
package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.play.ui.fragment.MultiWindowPTZFragment
import kotlinx.coroutines.flow.FlowCollector

class PtzFragmentToggleCollector(private val activity: VideoOcclusionActivity) : FlowCollector<Boolean>
{
    override suspend fun emit(value: Boolean)
    {
        if (value)
        {
            // An existing fragment is rebound to the current entity rather than recreated, and
            // without a selected entity any earlier fragment is still added.
            activity.viewModel.getSelectedEntity()?.let {
                if (activity.ptzFragment != null)
                {
                    activity.ptzFragment?.setPlayEntity(it)
                }
                else
                {
                    activity.ptzFragment = MultiWindowPTZFragment.createFragment(it)
                }
            }
            activity.ptzFragment?.let { fragment ->
                activity.supportFragmentManager.beginTransaction().add(
                    activity.actViewBinding.fragmentContainer.id, fragment
                ).commitAllowingStateLoss()
            }
        }
        else
        {
            // Removal keeps the ptzFragment reference, so a later true reuses it.
            activity.ptzFragment?.let { fragment ->
                activity.supportFragmentManager.beginTransaction().remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }
}
