/*
 * Receives RouterEvent values and runs a new TimeSectionHandler on each one, but only while the
 * owner's lifecycle is at least minState.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.RouterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class TimeSectionCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: SmbStorageManagerFragment
) : FlowCollector<RouterEvent> {
    override suspend fun emit(value: RouterEvent) {
        emitWhenStarted(value)
    }

    private suspend fun emitWhenStarted(event: RouterEvent) {
        // Suspends emit until that state is reached, which holds back the upstream collection
        // meanwhile; if the lifecycle is destroyed first, the block is cancelled.
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            TimeSectionHandler(event, fragment).handle()
        }
    }
}
