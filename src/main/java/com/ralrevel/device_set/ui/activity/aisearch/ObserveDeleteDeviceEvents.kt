package com.ralrevel.device_set.ui.activity.aisearch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import kotlinx.coroutines.flow.debounce

//observe-delete-device-events
suspend fun observeDeleteDeviceEvents(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: AISearchActivity,
    isSticky: Boolean,
    debounce: Long
) {
    // 计算事件类名
    val key = RouterEvent.DeleteDevice::class.java.simpleName
    // The key is the event's simple class name, which must match the publisher's. Debounce passes
    // only the last event of a burst.
    FlowEventBus.getOrCreateFlow(key, isSticky).debounce(debounce)
        .collect(ObserveCollector(owner, state, activity))
}
