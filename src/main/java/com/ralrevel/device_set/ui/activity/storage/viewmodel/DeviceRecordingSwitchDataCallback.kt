/*
 * Forwards fetched switch data to the callback as success, mapping null data to false.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

/**
 * 请求数据返回（用于回调结果）
 */
suspend fun deviceRecordingSwitchDataCallback(data: Boolean?, callback: ((Boolean, Boolean) -> Unit)?) {
    callback?.invoke(true, data ?: false)
}
