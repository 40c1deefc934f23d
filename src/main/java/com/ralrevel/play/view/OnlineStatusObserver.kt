/*
 * Listens for online status events for this view until the calling coroutine is cancelled. The bus
 * flow is keyed by the event class's simple name. Debounce keeps only the last event of a burst:
 * with debounce 300, events 100 ms apart deliver only the second.
 */
package com.ralrevel.play.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import kotlinx.coroutines.flow.debounce

internal suspend fun SimpleStatusPlayerView.observeOnlineStatus(
    sticky: Boolean, debounce: Long, owner: LifecycleOwner, minState: Lifecycle.State
) {
    FlowEventBus.getOrCreateFlow(RouterEvent.OnlineStatusEvent::class.java.simpleName, sticky)
        .debounce(debounce)
        .collect(OnlineStatusCollector(owner, minState, this))
}
