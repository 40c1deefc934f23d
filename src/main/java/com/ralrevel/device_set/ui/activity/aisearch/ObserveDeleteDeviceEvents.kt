/*
 * Offers two ways to listen for device-deletion events on the event bus: one passes them to
 * ObserveCollector for AISearchActivity, and the other handles them inline for
 * AISearchResultActivity. Both look up the flow by the event's simple class name and apply the
 * given debounce.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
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
    // Because of debounce, only the last event in a burst spaced closer than debounce ms reaches
    // the collector.
    FlowEventBus.getOrCreateFlow(key, isSticky).debounce(debounce)
        .collect(ObserveCollector(owner, state, activity))
}

/**
 * 观测删除设备事件
 */
internal suspend fun AISearchResultActivity.observeDeleteDeviceEvents(
    isSticky: Boolean,
    debounce: Long,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State
) {
    FlowEventBus.instance
        .getOrCreateFlow(RouterEvent.DeleteDevice::class.java.simpleName, isSticky)
        .debounce(debounce)
        .collect {
            lifecycleOwner.lifecycle.whenStateAtLeast(minState) { collectWhenStarted(it) }
        }
}

private fun AISearchResultActivity.collectWhenStarted(event: RouterEvent) {
    // Only a cloud-originated deletion of the device currently shown calls onDeviceDeleted.
    if (event is RouterEvent.DeleteDevice &&
        event.deviceId == currentDeviceId() &&
        event.isFromCloud
    ) {
        onDeviceDeleted()
    }
}
