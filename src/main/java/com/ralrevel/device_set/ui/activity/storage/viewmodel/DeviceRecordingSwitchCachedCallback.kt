/*
 * Passes the cached recording switch state to the callback as success, with null read as false.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

/**
 * 缓存数据回调（用于展示缓存数据）
 */
suspend fun deviceRecordingSwitchCachedCallback(
    cachedStatus: Boolean?,
    callback: ((Boolean, Boolean) -> Unit)?
) {
    callback?.invoke(true, cachedStatus ?: false)
}
