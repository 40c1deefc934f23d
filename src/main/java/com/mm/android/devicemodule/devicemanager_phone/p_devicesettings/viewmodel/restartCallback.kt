/*
 * Invokes the optional callback with the result; a null callback does nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

fun restartCallback(callback: ((Boolean) -> Unit)?, result: Boolean) {
    callback?.invoke(result)
}
