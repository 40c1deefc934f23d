/*
 * Ties collection of the ActivityStack flow to a fragment's view lifecycle and forwards each value
 * to onEffect through an EffectFlowCollector.
 */
package com.ralrevel.mvi

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class FragmentEffectCollector(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<ActivityStack>,
    private val onEffect: suspend (ActivityStack) -> Unit,
) {

    // Collects effects only while the fragment's view lifecycle is at least minActiveState.
    suspend fun collectEffects() {
        // Reading viewLifecycleOwner throws while the fragment has no view, so call this only
        // while the view exists. It returns once the view is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            EffectFlowCollector(
                flow = flow,
                onEffect = onEffect,
            ).collectEffects()
        }
    }
}
