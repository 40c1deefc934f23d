package com.ralrevel.device_set.ui.activity.aisearch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast

import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent

import kotlinx.coroutines.flow.debounce

/**
 * 观测删除设备事件
 */
internal suspend fun AISearchResultActivity.observeDeleteDeviceEvents(
    isSticky: Boolean,
    debounce: Long,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State
) {
    // Debounce keeps only the last event of a quick burst, and handling waits until the lifecycle
    // reaches minState.
    FlowEventBus.instance
        .getOrCreateFlow(RouterEvent.DeleteDevice::class.java.simpleName, isSticky)
        .debounce(debounce)
        .collect {
            lifecycleOwner.lifecycle.whenStateAtLeast(minState) { collectWhenStarted(it) }
        }
}

private fun AISearchResultActivity.collectWhenStarted(event: RouterEvent) {
    // Only deletions of the currently shown device that come from the cloud are handled.
    if (event is RouterEvent.DeleteDevice &&
        event.deviceId == currentDeviceId() &&
        event.isFromCloud
    ) {
        onDeviceDeleted()
    }
}
