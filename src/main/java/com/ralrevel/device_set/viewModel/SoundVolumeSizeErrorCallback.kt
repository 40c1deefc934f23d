/*
 * Reports failure by passing false to the callback when one exists.
 */
package com.ralrevel.device_set.viewModel

/**
 * 设置音量大小：请求失败时的回调
 */
internal fun notifySoundVolumeSizeError(
    throwable: Throwable,
    callback: ((Boolean) -> Unit)?,
) {
    callback?.invoke(false)
}
