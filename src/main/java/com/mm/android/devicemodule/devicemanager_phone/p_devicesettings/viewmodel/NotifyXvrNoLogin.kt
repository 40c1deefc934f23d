/*
 * Reports a missing device login by passing -1 to an optional callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

fun notifyXvrNoLogin(callback: ((type: Int) -> Unit)?) {
    callback?.invoke(-1)
}
