/*
 * Reports a successful doorbell volume change by passing true to the callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

internal fun notifyDoorBellRingVolumeSizeSuccess(callback: ((Boolean) -> Unit)?) {
    callback?.invoke(true)
}
