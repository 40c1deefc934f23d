/*
 * Reports a successful config write by passing 0 to an optional callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

fun notifyXvrSetSucceeded(callback: ((type: Int) -> Unit)?) {
    callback?.invoke(0)
}
