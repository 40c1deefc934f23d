/*
 * Subscribes to TimeSectionEvent messages on the shared event bus and feeds them, debounced, to a
 * TimeSectionCollector, which applies them to the fragment.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.FlowEventBus
import event.TimeSectionEvent
import kotlinx.coroutines.flow.debounce

/**
 * 设置存储计划的时间段回调
 * */
internal class TimeSectionObserver(
    private val isSticky: Boolean,
    private val debounce: Long,
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: SmbStorageManagerFragment,
) {
    suspend fun observe() {
        val eventName = TimeSectionEvent::class.java.simpleName
        // isSticky is forwarded to the bus on lookup; debounce keeps only the last event of any
        // burst spaced closer than that many milliseconds.
        FlowEventBus.instance.getOrCreateFlow(eventName, isSticky)
            .debounce(debounce)
            .collect(
                TimeSectionCollector(
                    lifecycleOwner,
                    minState,
                    fragment,
                )
            )
    }
}
