/*
 * Reports a failed doorbell volume change by passing false to the callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

internal fun notifyDoorBellRingVolumeSizeFailure(callback: ((Boolean) -> Unit)?) {
    callback?.invoke(false)
}
