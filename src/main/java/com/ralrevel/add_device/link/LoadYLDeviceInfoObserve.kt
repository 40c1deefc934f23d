/*
 * Collects the event bus flow named after RouterEvent.SingletonEventTwo, suspending while it
 * passes debounced events to LoadYLDeviceInfoCollector.
 */
package com.ralrevel.add_device.link

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.ralrevel.add_device.ui.base.AddBaseActivity
import kotlinx.coroutines.flow.debounce

suspend fun loadYLDeviceInfoObserve(
    sticky: Boolean,
    debounceTime: Long,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    machine: DeviceAddStateMachine,
    callback: (RouterEvent) -> Unit,
    activity: AddBaseActivity<*>
) {
    // debounce keeps only the last event of a burst: with debounceTime 500, three events sent 100
    // ms apart yield one handled event.
    FlowEventBus.getOrCreateFlow(
        RouterEvent.SingletonEventTwo::class.java.simpleName,
        sticky
    )
        .debounce(debounceTime).collect(
            LoadYLDeviceInfoCollector(
                lifecycleOwner = lifecycleOwner,
                minState = minState,
                machine = machine,
                callback = callback,
                activity = activity
            )
        )
}
