/*
 * Forwards the switch-config result and isOpen to a nullable callback.
 */
package com.mm.android.mobilecommon.viewmodel

internal suspend fun notifySwitchConfigResult(
    callback: ((Boolean, Boolean) -> Unit)?,
    result: Boolean,
    isOpen: Boolean
) {
    callback?.invoke(result, isOpen)
}
