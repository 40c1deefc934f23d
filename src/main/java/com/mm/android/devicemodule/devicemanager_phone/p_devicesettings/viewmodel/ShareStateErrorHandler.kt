/*
 * Reports a failed share lookup to the optional callback as false with an empty message.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

internal suspend fun handleShareError(
    callback: ((Boolean, String) -> Unit)?
) {
    callback?.invoke(false, "")
}
