/*
 * Passes true to the callback, when one is given, after a successful request.
 */
package com.ralrevel.device_set.viewModel

/**
 * 设置音量大小：请求成功时的回调
 */
internal fun notifySoundVolumeSizeData(
    data: Boolean,
    callback: ((Boolean) -> Unit)?,
) {
    callback?.invoke(true)
}
