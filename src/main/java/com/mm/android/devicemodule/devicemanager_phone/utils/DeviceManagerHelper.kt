package com.mm.android.devicemodule.devicemanager_phone.utils

import com.mm.android.mobilecommon.entity.db.Device

/**
 * The device manager's in-memory copy of the account's devices, keyed by serial number: a device
 * added from the cloud replaces the entry of the same serial.
 */
class DeviceManagerHelper private constructor() {
    private val devices = LinkedHashMap<String, Device>()

    @Synchronized
    fun updateDevices(list: List<Device>) {
        list.forEach { devices[it.sn] = it }
    }

    /** Drops every entry (the home list clears it before it reloads). */
    @Synchronized
    fun clear() {
        devices.clear()
    }

    companion object {
        private val instance = DeviceManagerHelper()

        @JvmStatic
        fun getInstance(): DeviceManagerHelper = instance
    }
}
