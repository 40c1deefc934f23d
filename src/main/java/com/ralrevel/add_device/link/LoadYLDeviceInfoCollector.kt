/*
 * Collects RouterEvent values and hands each one to loadYLDeviceInfoBlock with the stored machine,
 * callback and activity, but only while the owner's lifecycle is at least minState.
 */
package com.ralrevel.add_device.link

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.RouterEvent
import com.ralrevel.add_device.ui.base.AddBaseActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 事件流
 */
class LoadYLDeviceInfoCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val machine: DeviceAddStateMachine,
    private val callback: (RouterEvent) -> Unit,
    private val activity: AddBaseActivity<*>
) : FlowCollector<RouterEvent> {
    override suspend fun emit(value: RouterEvent) {
        // emit returns only after the block finishes, so the upstream flow waits while the
        // lifecycle is below minState.
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            loadYLDeviceInfoBlock(
                event = value,
                machine = machine,
                callback = callback,
                activity = activity
            )
        }
    }
}
