/*
 * Forwards each emitted ActivityStack to onEffect, and the emitting flow is suspended until the
 * callback returns.
 */
package com.ralrevel.mvi

import kotlinx.coroutines.flow.FlowCollector

internal class EffectEmitter(
    private val onEffect: suspend (ActivityStack) -> Unit,
) : FlowCollector<ActivityStack> {
    override suspend fun emit(value: ActivityStack) {
        onEffect(value)
    }
}
