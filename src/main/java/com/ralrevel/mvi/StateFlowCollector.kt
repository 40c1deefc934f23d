/*
 * Collects the ShareViewState flow through a StateEmitter and suspends until the flow ends or
 * collection is cancelled.
 */
package com.ralrevel.mvi

import kotlinx.coroutines.flow.Flow

internal class StateFlowCollector(
    private val flow: Flow<ShareViewState>,
    private val onState: suspend (ShareViewState) -> Unit,
) {

    suspend fun collectStates() {
        flow.collect(StateEmitter(onState))
    }
}
