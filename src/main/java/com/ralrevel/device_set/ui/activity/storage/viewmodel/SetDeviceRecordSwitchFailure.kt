/*
 * Reports failure by invoking callback, when present, with false for both arguments.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

private fun setDeviceRecordSwitchFailure(
    throwable: Throwable,
    callback: ((Boolean, Boolean) -> Unit)?,
) {
    callback?.invoke(false, false)
}
