/*
 * Single shared notifier of device state changes; listeners register on the getInstance object,
 * and each one is called with the device id and the new state.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import androidx.annotation.MainThread

class DeviceStateNotifier private constructor() {
    /**
     * The LinkedHashSet calls listeners in the order they were added and ignores a second add of
     * the same listener.
     */
    private val listeners = LinkedHashSet<StateChangeListener>()

    @MainThread
    fun notifyStateChanged(deviceId: Int, state: Boolean) {
        listeners.forEach { it.onStateChanged(deviceId, state) }
    }

    fun addListener(listener: StateChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: StateChangeListener) {
        listeners.remove(listener)
    }

    companion object {
        @Volatile
        private var instance: DeviceStateNotifier? = null

        @JvmStatic
        fun getInstance(): DeviceStateNotifier = instance ?: synchronized(DeviceStateNotifier::class) {
            instance ?: DeviceStateNotifier().also { instance = it }
        }
    }
}
