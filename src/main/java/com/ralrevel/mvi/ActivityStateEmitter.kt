/*
 * Adapts the onState callback into a FlowCollector for ShareViewState values.
 */
package com.ralrevel.mvi

import kotlinx.coroutines.flow.FlowCollector

internal class ActivityStateEmitter(
    private val onState: suspend (ShareViewState) -> Unit,
) : FlowCollector<ShareViewState> {
    /**
     * Runs onState before returning, so the upstream flow waits for each state to be handled.
     */
    override suspend fun emit(value: ShareViewState) {
        handleState(value)
    }

    private suspend fun handleState(value: ShareViewState) {
        onState(value)
    }
}
