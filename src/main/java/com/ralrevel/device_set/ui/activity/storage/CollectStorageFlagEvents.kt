/*
 * Subscribes a storage fragment to format-result events from the event bus and routes each through
 * a collector that gates handling on lifecycle state.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.FlowEventBus
import storage.event.StorageFormatResultEvent
import kotlinx.coroutines.flow.debounce

suspend fun collectStorageFlagEvents(
    isSticky: Boolean,
    debounce: Long,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    fragment: SmbStorageManagerFragment
) {
    // debounce keeps only the last event of a burst spaced under debounce milliseconds; collect
    // suspends the caller while the flow runs.
    FlowEventBus.channelFor(StorageFormatResultEvent::class.java.simpleName, isSticky)
        .debounce(debounce)
        .collect(StorageFlagCollector(lifecycleOwner, minState, fragment))
}
