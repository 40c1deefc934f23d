/*
 * Collects router events and acts on format results only while the owner's lifecycle is at least
 * the given state. A success refreshes storage info and posts a success toast, and a failure posts
 * an error toast.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import event.StorageFormatResultEvent
import com.fendarel.RouterEvent
import kotlinx.coroutines.flow.FlowCollector

class StorageEventCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val fragment: SmbStorageManagerFragment
) :
    FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Every emitted value is cast to RouterEvent, so any other type throws ClassCastException.
        emitWhenAtLeast(value as RouterEvent)
    }

    suspend fun emitWhenAtLeast(event: RouterEvent) {
        // Suspends until the lifecycle reaches the given state. Event types other than
        // StorageFormatResultEvent are ignored.
        owner.lifecycle.whenStateAtLeast(state) {
            if (event is StorageFormatResultEvent) {
                if (event.result) {
                    fragment.requestStorageInfo(false)
                    // Toasts are posted on the fragment's handler with a 10 ms delay rather than
                    // shown inline.
                    fragment.manualHandler.postDelayed(ShowNoticeRunnable(fragment), 10)
                } else {
                    fragment.manualHandler.postDelayed(ShowErrorRunnable(fragment), 10)
                }
            }
        }
    }
}
