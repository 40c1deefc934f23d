/*
 * Collects the ActivityStack flow through an EffectEmitter and suspends until the flow ends or
 * collection is cancelled.
 */
package com.ralrevel.mvi

import kotlinx.coroutines.flow.Flow

internal class EffectFlowCollector(
    private val flow: Flow<ActivityStack>,
    private val onEffect: suspend (ActivityStack) -> Unit,
) {
    suspend fun collectEffects() {
        flow.collect(EffectEmitter(onEffect))
    }
}
