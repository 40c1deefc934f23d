/*
 * Callback contract for receiving link state changes, add-device events and enabled-flag changes.
 */
package com.ralrevel.add_device.link

interface LinkListener {
    fun onStateChanged(state: LinkState)
    fun onEvent(event: AddDeviceState)
    fun onEnabledChanged(enabled: Boolean)
}
