/*
 * Flow collector for format-result events: each emit suspends until the owner's lifecycle is at
 * least minState, then runs the flag handler, so later events wait behind it.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.BusEvent
import kotlinx.coroutines.flow.FlowCollector

class StorageFlagCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: SmbStorageManagerFragment
) : FlowCollector<BusEvent> {

    override suspend fun emit(event: BusEvent) {
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            handleStorageFlagEvent(event, fragment)
        }
    }
}
