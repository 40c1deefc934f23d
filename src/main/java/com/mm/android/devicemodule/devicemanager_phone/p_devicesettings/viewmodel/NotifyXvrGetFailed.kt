/*
 * Reports a failed config read by passing -1 to an optional callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

fun notifyXvrGetFailed(callback: ((type: Int) -> Unit)?) {
    callback?.invoke(-1)
}
