/*
 * Passes the status to the callback if one was given; a null callback skips it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

fun notifyCameraStatus(callback: ((Boolean) ->Unit)?, status: Boolean) {
    callback?.invoke(status)
}
