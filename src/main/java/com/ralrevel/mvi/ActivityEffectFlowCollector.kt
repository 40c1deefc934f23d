/*
 * Collects the flow into an ActivityEffectEmitter, which forwards each value to onEffect in order.
 */
package com.ralrevel.mvi

import kotlinx.coroutines.flow.Flow

internal class ActivityEffectFlowCollector(
    private val flow: Flow<ActivityStack>,
    private val onEffect: suspend (ActivityStack) -> Unit,
) {
    /**
     * Suspends until the flow ends or collection is cancelled.
     */
    suspend fun collectEffects() {
        flow.collect(
            ActivityEffectEmitter(
                onEffect = onEffect
            )
        )
    }
}
