/*
 * Subscribes to storage-format result events on the shared event bus, debounces them and passes
 * each remaining event to a StorageFormatResultCollector built from the same lifecycle owner,
 * minimum state and fragment.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.FlowEventBus
import event.StorageFormatResultEvent
import kotlinx.coroutines.flow.debounce

internal class StorageFormatResultObserver(
    private val isSticky: Boolean,
    private val debounce: Long,
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: SmbStorageManagerFragment,
) {
    suspend fun observe() {
        val eventName = StorageFormatResultEvent::class.java.simpleName

        // The flow is keyed by the event class's simple name; with debounce 300, two events 100 ms
        // apart deliver only the second.
        FlowEventBus.instance.getOrCreateFlow(eventName, isSticky)
            .debounce(debounce)
            .collect(StorageFormatResultCollector(lifecycleOwner, minState, fragment))
    }
}
