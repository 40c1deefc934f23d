/*
 * Listens for privacy mode events for this view until the calling coroutine is cancelled. The bus
 * flow is keyed by the event class's simple name. Debounced: open then close within the window
 * delivers only close.
 */
package com.ralrevel.play.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import kotlinx.coroutines.flow.debounce

internal suspend fun SimpleStatusPlayerView.observePrivacyMode(
    sticky: Boolean, debounce: Long, owner: LifecycleOwner, minState: Lifecycle.State
) {
    FlowEventBus.getOrCreateFlow(RouterEvent.PrivacyModeEvent::class.java.simpleName, sticky)
        .debounce(debounce)
        .collect(PrivacyModeCollector(owner, minState, this))
}
