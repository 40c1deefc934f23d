/*
 * Callback for a change in a device's state, keyed by device id.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

interface StateChangeListener {
    fun onStateChanged(deviceId: Int, state: Boolean)
}
