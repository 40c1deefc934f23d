/*
 * Reports an SD card status failure as false with an empty message.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

internal fun sdCardStatusFailure(
    callback: ((status: Boolean, msg: String?) -> Unit)?,
) {
    callback?.invoke(false, "")
}
