/*
 * Ties collection of the ActivityStack flow to an activity's lifecycle and passes each value to
 * onEffect through an ActivityEffectFlowCollector.
 */
package com.ralrevel.mvi

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class ActivityEffectCollector(
    private val activity: ComponentActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<ActivityStack>,
    private val onEffect: suspend (ActivityStack) -> Unit,
) {
    // Collects effects only while the activity's lifecycle is at least minActiveState.
    suspend fun collectEffects() {
        // This suspends until the lifecycle reaches DESTROYED. Each time the lifecycle re-enters
        // minActiveState, a new collector calls flow.collect again.
        activity.repeatOnLifecycle(minActiveState) {
            ActivityEffectFlowCollector(
                flow = flow,
                onEffect = onEffect,
            ).collectEffects()
        }
    }
}
