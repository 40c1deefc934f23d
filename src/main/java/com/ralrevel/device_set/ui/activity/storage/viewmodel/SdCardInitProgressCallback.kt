package com.ralrevel.device_set.ui.activity.storage.viewmodel

/**
 * Delivers SD-card initialization progress to the caller-supplied callback.
 */
fun sdCardInitProgressCallback(
    callback: ((success: Boolean, status: String?, percent: String?) -> Unit)?,
    status: String?,
    percent: String?
) {
    // Always reports success; status and percent pass through, possibly null.
    callback?.invoke(true, status, percent)
}
