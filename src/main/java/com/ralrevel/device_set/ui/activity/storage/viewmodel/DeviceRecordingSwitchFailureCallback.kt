/*
 * Query failure path: tells the callback the request failed, with the switch value reported as
 * false.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

/**
 * 查询失败（用于通知回调）
 */
suspend fun deviceRecordingSwitchFailureCallback(
    throwable: Throwable?,
    callback: ((Boolean, Boolean) -> Unit)?
) {
    callback?.invoke(false, false)
}
