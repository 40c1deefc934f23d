/*
 * Reports a successful query with the fetched recording switch state, treating null as false.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

internal suspend fun SmbStorageManagerViewModel.getDeviceRecordingSwitchDataCallback(
    response: Any?,
    callback: ((Boolean, Boolean) -> Unit)?
) {
    // 回调查询到的录像开关状态
    callback?.invoke(true, (response as Boolean?) ?: false)
}
