/*
 * Reports false, false to the optional callback; the throwable is not read.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

fun notifyRecordSwitchFailure(throwable: Throwable, callback: ((Boolean, Boolean) -> Unit)?) {
    callback?.invoke(false, false)
}
