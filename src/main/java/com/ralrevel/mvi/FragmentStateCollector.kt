/*
 * Ties collection of the ShareViewState flow to a fragment's view lifecycle and forwards each
 * state to onState through a StateFlowCollector.
 */
package com.ralrevel.mvi

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class FragmentStateCollector(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<ShareViewState>,
    private val onState: suspend (ShareViewState) -> Unit,
) {
    // Collects states only while the fragment's view lifecycle is at least minActiveState.
    suspend fun collectStates() {
        // Reading viewLifecycleOwner throws while the fragment has no view, so call this only
        // while the view exists. It returns once the view is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            StateFlowCollector(
                flow = flow,
                onState = onState,
            ).collectStates()
        }
    }
}
