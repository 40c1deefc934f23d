/*
 * Passes true and the given enabled flag to the optional callback; data is not read.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

fun notifyDataRecordSwitch(data: Any, callback: ((Boolean, Boolean) -> Unit)?, enabled: Boolean) {
    callback?.invoke(true, enabled)
}
