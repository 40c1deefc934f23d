/*
 * Ties collection of the ActivityStack flow to any LifecycleOwner and passes each value to
 * onEffect through an OwnerEffectFlowCollector.
 */
package com.ralrevel.mvi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class OwnerEffectCollector(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<ActivityStack>,
    private val onEffect: suspend (ActivityStack) -> Unit,
) {
    // Collects effects only while the owner's lifecycle is at least minActiveState.
    suspend fun collectEffects() {
        // This suspends until the owner reaches DESTROYED. Collection is cancelled when the owner
        // falls below minActiveState and restarts with a new collector when it rises again.
        owner.repeatOnLifecycle(minActiveState) {
            OwnerEffectFlowCollector(
                flow = flow,
                onEffect = onEffect,
            ).collectEffects()
        }
    }
}
