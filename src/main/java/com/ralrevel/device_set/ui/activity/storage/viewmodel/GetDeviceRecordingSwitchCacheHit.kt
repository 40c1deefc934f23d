/*
 * Reports success and the cached recording switch state, with a null response counting as off.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

internal suspend fun SmbStorageManagerViewModel.getDeviceRecordingSwitchCacheHit(
    response: Any?,
    callback: ((Boolean, Boolean) -> Unit)?
) {
    // 回调缓存中的录像开关状态
    callback?.invoke(true, (response as Boolean?) ?: false)
}
