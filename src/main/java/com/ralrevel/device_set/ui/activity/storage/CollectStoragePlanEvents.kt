/*
 * Subscribes a storage fragment to time-section plan events from the bus, debouncing bursts and
 * handing each survivor to a collector that handles it only once the lifecycle reaches minState.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.FlowEventBus
import storage.event.TimeSectionEvent
import kotlinx.coroutines.flow.debounce

suspend fun collectStoragePlanEvents(
    isSticky: Boolean,
    debounce: Long,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    fragment: SmbStorageManagerFragment
) {
    FlowEventBus.channelFor(TimeSectionEvent::class.java.simpleName, isSticky)
        .debounce(debounce)
        .collect(StoragePlanCollector(lifecycleOwner, minState, fragment))
}
