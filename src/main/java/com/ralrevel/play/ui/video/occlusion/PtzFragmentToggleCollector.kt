package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.play.ui.fragment.MultiWindowPTZFragment
import kotlinx.coroutines.flow.FlowCollector
import pr.IdRes2

class PtzFragmentToggleCollector(private val activity: VideoOcclusionActivity) : FlowCollector<Boolean>
{
    override suspend fun emit(value: Boolean)
    {
        if (value)
        {
            activity.getViewModel<VideoOcclusionViewModel>().getSelectedEntity()?.let {
                // An existing fragment is reused with the new entity rather than recreated.
                if (activity.getPtzFragment() != null)
                {
                    activity.getPtzFragment()?.setPlayEntity(it)
                }
                else
                {
                    activity.setPtzFragment(
                        MultiWindowPTZFragment.FACTORY.createFragment(it)
                    )
                }
            }
            // Runs even with no selected entity, re-adding any earlier fragment.
            activity.getPtzFragment()?.let { fragment ->
                activity.supportFragmentManager.beginTransaction().add(
                    IdRes2.ptzContainer, fragment
                ).commitAllowingStateLoss()
            }
        }
        else
        {
            // Removal keeps the instance for the next add; commits may land after state is saved.
            activity.getPtzFragment()?.let { fragment ->
                activity.supportFragmentManager.beginTransaction().remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }
}
