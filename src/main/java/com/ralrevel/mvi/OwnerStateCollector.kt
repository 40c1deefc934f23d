/*
 * Ties collection of the ShareViewState flow to any LifecycleOwner and passes each state to
 * onState through an OwnerStateFlowCollector.
 */
package com.ralrevel.mvi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class OwnerStateCollector(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<ShareViewState>,
    private val onState: suspend (ShareViewState) -> Unit,
) {
    // Collects states only while the owner's lifecycle is at least minActiveState.
    suspend fun collectStates() {
        // This suspends until the owner reaches DESTROYED. Collection is cancelled when the owner
        // falls below minActiveState and restarts with a new collector when it rises again.
        owner.repeatOnLifecycle(minActiveState) {
            OwnerStateFlowCollector(
                flow = flow,
                onState = onState,
            ).collectStates()
        }
    }
}
