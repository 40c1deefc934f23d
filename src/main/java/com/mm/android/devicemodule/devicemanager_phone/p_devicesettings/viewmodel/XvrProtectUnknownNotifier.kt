/*
 * Reports -1, -1 when there is no login handle, the same values a failed read gives.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

internal suspend fun notifyXvrProtectUnknown(
    callback: ((Int?, Int?) -> Unit)?
) {
    callback?.invoke(-1, -1)
}
