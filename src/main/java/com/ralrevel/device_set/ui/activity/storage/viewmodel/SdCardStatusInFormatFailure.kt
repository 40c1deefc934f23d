/*
 * Reports a failed storage status query as failure with an empty status.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

suspend fun sdCardStatusInFormatFailure(
    callback: ((success: Boolean, status: String?) -> Unit)?
) {
    callback?.invoke(false, "")
}
