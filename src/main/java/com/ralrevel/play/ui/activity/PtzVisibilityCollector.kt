/*
 * Shows or hides the PTZ panel of the multi-window preview from a Boolean flow. On true, the
 * activity's PTZ fragment is pointed at the view model's selected entity. If no fragment exists
 * yet, one is created and stored back on the activity, and the fragment is then added to the panel
 * container. On false, any existing fragment is removed.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.ui.fragment.MultiWindowPTZFragment
import kotlinx.coroutines.flow.FlowCollector
import pr.R

internal class PtzVisibilityCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateFragment(value)
    }

    private suspend fun updateFragment(visible: Boolean) {
        if (visible) {
            val vm = activity.viewModel

            val entity = vm.getSelectedEntity()
            // With no selected entity, an existing fragment keeps its previous entity, and if no
            // fragment exists, nothing is added.
            if (entity != null) {
                val ptzFragment = activity.ptzFragment
                if (ptzFragment != null) {
                    ptzFragment.setPlayEntity(entity)
                } else {
                    activity.ptzFragment = MultiWindowPTZFragment.createFragment(entity)
                }
            }

            val fragment = activity.ptzFragment
            if (fragment != null){
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(R.id.rl_ptz_panel,fragment).commitAllowingStateLoss()
            }
        }else{
            activity.ptzFragment?.let { fragment ->
                activity.supportFragmentManager.beginTransaction()
                    .remove(fragment).commitAllowingStateLoss()
            }
        }
    }
}
