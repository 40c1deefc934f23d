/*
 * Forwards the init-progress status and percent to the callback as message and ratio, marked true.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

internal fun sdCardInitProgressResult(
    callback: ((status: Boolean, message: String?, ratio: String?) -> Unit)?,
    status: String?,
    percent: String?
) {
    callback?.invoke(true, status, percent)
}
