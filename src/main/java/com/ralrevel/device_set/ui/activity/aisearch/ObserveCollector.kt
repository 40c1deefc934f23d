/*
 * Collects device-deletion router events for AISearchActivity, and emit hands each one to
 * observeWhenStarted. When the owner's lifecycle is at least the given state, the activity's
 * recording UI stops if the deleted device is the current one and the deletion came from the
 * cloud.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.RouterEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 删除设备事件收集器
 */
class ObserveCollector(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: AISearchActivity): FlowCollector<RouterEvent> {

    suspend fun observeWhenStarted(event: RouterEvent) {
        // Suspends until the minimum state is reached, so later events also wait.
        owner.lifecycle.whenStateAtLeast(minState = state) {
            if (event is RouterEvent.DeleteDevice) {
                val deleteDeviceId = event.deviceId
                val currentDeviceId = activity.deviceEntity?.deviceId
                // 删除的设备是当前设备
                if (deleteDeviceId == currentDeviceId && event.isFromCloud) {
                    activity.stopRecordingUi()
                }
            }
        }
    }

    override suspend fun emit(value: RouterEvent) {
        observeWhenStarted(value)
    }

}
