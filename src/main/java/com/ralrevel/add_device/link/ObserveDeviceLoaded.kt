/*
 * Collects DeviceEvent bus events and, once the lifecycle reaches minState, finds the device whose
 * id equals the state machine's serial number. A match is stored on machine.currentDevice and
 * marked configured. The callback then receives the entity or null, and the loading indicator is
 * hidden either way.
 */
package com.ralrevel.add_device.link

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.AppRouter
import com.fendarel.BusEvent
import com.fendarel.FlowEventBus
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.ralrevel.add_device.utils.DeviceLog
import com.ralrevel.bean.DeviceEntity
import kotlinx.coroutines.flow.debounce
import logging.LogTag

suspend fun observeDeviceLoaded(machine: DeviceAddStateMachine, isSticky: Boolean, debounce: Long, lifecycleOwner: LifecycleOwner, minState: Lifecycle.State, callback: (DeviceEntity?) -> Unit, activity : AddBaseActivity<*>) {
    // Only the last event of a burst is handled, e.g. three events 100 ms apart with debounce 500
    // trigger one lookup.
    FlowEventBus.channelFor(BusEvent.DeviceEvent::class.java.simpleName, isSticky).debounce(debounce).collect {
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            if (it is BusEvent.DeviceEvent) {
                val entity = AppRouter.homeProvider().allDevices.firstOrNull { device -> device.deviceId == getDeviceModelFor(machine)?.serialNumber }
                val playInfo = AppRouter.homeProvider().getAllPlayInfo2().firstOrNull { device -> device.deviceId == getDeviceModelFor(machine)?.serialNumber }
                // A missing play info is only logged and does not stop the entity from being
                // applied.
                if (playInfo == null) {
                    DeviceLog.logDebug(LogTag.tagOf(machine), "loadYLDeviceInfo find playInfo is null")
                }
                entity?.let { data ->
                    DeviceLog.logDebug(LogTag.tagOf(machine), "loadYLDeviceInfo find deviceEntity")
                    machine.currentDevice.setEntity(data)
                    machine.currentDevice.setConfigured(true)
                }

                // Runs even when no device matched, passing null.
                callback(entity)
                activity.hideLoading()
            }
        }
    }
}
