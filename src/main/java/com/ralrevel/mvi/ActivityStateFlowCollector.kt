/*
 * Collects the flow into an ActivityStateEmitter, which forwards each state to onState in order.
 */
package com.ralrevel.mvi

import kotlinx.coroutines.flow.Flow

internal class ActivityStateFlowCollector(
    private val flow: Flow<ShareViewState>,
    private val onState: suspend (ShareViewState) -> Unit,
) {
    /**
     * Suspends until the flow ends or collection is cancelled.
     */
    suspend fun collectStates() {
        flow.collect(
            ActivityStateEmitter(
                onState = onState,
            )
        )
    }
}
