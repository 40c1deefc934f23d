/*
 * Ties collection of the ShareViewState flow to an activity's lifecycle and passes each state to
 * onState through an ActivityStateFlowCollector.
 */
package com.ralrevel.mvi

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class ActivityStateCollector(
    private val activity: ComponentActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<ShareViewState>,
    private val onState: suspend (ShareViewState) -> Unit,
) {
    // Collects states only while the activity's lifecycle is at least minActiveState.
    suspend fun collectStates() {
        // This suspends until the lifecycle reaches DESTROYED. Each time the lifecycle re-enters
        // minActiveState, a new collector calls flow.collect again.
        activity.repeatOnLifecycle(minActiveState) {
            ActivityStateFlowCollector(
                flow = flow,
                onState = onState,
            ).collectStates()
        }
    }
}
