/*
 * Signals init-progress failure: false status, with null message and ratio.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

internal fun sdCardInitProgressFailure(
    callback: ((status: Boolean, message: String?, ratio: String?) -> Unit)?,
) {
    callback?.invoke(false, null, null)
}
