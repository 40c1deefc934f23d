package com.ralrevel.device_set.ui.activity.storage.viewmodel

/**
 * Signals success by passing true and the requested isOpen state to callback.
 */
private fun setDeviceRecordSwitchDataSuccess(
    setRecordData: Boolean?,
    callback: ((Boolean, Boolean) -> Unit)?,
    isOpen: Boolean,
) {
    callback?.invoke(true, isOpen)
}
