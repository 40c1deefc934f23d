/*
 * On a failed recording switch query, reports failure with the switch false and ignores the
 * exception.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

internal suspend fun SmbStorageManagerViewModel.getDeviceRecordingSwitchErrorCallback(
    exception: Throwable,
    callback: ((Boolean, Boolean) -> Unit)?
) {
    // 查询失败，回调失败状态
    callback?.invoke(false, false)
}
