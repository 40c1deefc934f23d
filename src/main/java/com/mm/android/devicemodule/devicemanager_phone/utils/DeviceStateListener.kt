/*
 * Callback told a device's integer id and whether it is now enabled.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

interface DeviceStateListener {
    fun onDeviceStateChanged(deviceId: Int, enabled: Boolean)
}
