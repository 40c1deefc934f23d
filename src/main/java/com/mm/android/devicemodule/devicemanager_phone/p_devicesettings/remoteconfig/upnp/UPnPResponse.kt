/*
 * Holds a fetched UPnP reply together with the enable flag the user edits.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.upnp

class UPnPResponse {
    lateinit var json: String
    var enable = false
}
