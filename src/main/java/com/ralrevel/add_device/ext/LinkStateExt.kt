/*
 * Maps each add-device state to its matching link result, passing addType along for every listed
 * state except Confirmed and Done.
 */
package com.ralrevel.add_device.ext

import com.ralrevel.add_device.link.AddDeviceState
import devicelink.DeviceLinkResultProxy

fun AddDeviceState.toLinkResult(): DeviceLinkResultProxy? {
    // Confirmed and Done map to single objects carrying no add type, and any state not listed
    // yields null, so callers must handle null.
    return when (this) {
        is AddDeviceState.Searching -> DeviceLinkResultProxy.Searching(addType)
        is AddDeviceState.Progress -> DeviceLinkResultProxy.Progress(addType)
        is AddDeviceState.Confirmed -> DeviceLinkResultProxy.Confirmed
        is AddDeviceState.Timeout -> DeviceLinkResultProxy.Timeout(addType)
        is AddDeviceState.Paused -> DeviceLinkResultProxy.Paused(addType)
        is AddDeviceState.Pending -> DeviceLinkResultProxy.Pending(addType)
        is AddDeviceState.Failure -> DeviceLinkResultProxy.Failure(addType)
        is AddDeviceState.Error -> DeviceLinkResultProxy.Error(addType)
        is AddDeviceState.Done -> DeviceLinkResultProxy.Done
        else -> null
    }
}
