/*
 * Adapts the onEffect callback into a FlowCollector for ActivityStack values.
 */
package com.ralrevel.mvi

import kotlinx.coroutines.flow.FlowCollector

internal class ActivityEffectEmitter(
    private val onEffect: suspend (ActivityStack) -> Unit,
) : FlowCollector<ActivityStack> {
    /**
     * Runs onEffect before returning, so the upstream flow waits for each value to be handled.
     */
    override suspend fun emit(value: ActivityStack) {
        handleEffect(value)
    }

    private suspend fun handleEffect(value: ActivityStack) {
        onEffect(value)
    }
}
