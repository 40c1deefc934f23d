/*
 * Reports a failed protect-state read as -1, -1 to the callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

internal suspend fun notifyXvrProtectFailure(
    callback: ((Int?, Int?) -> Unit)?
) {
    callback?.invoke(-1, -1)
}
