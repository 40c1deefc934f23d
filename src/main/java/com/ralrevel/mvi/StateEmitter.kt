/*
 * Forwards each emitted ShareViewState to onState, and the emitting flow is suspended until the
 * callback returns.
 */
package com.ralrevel.mvi

import kotlinx.coroutines.flow.FlowCollector

internal class StateEmitter(
    private val onState: suspend (ShareViewState) -> Unit,
) : FlowCollector<ShareViewState> {
    override suspend fun emit(value: ShareViewState) {
        onState(value)
    }
}
