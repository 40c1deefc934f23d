/*
 * Passes true to the callback, when one is given, after a cache read.
 */
package com.ralrevel.device_set.viewModel

/**
 * 设置音量大小：读到缓存时的回调
 */
internal fun notifySoundVolumeSizeCached(
    cached: Boolean,
    callback: ((Boolean) -> Unit)?,
) {
    callback?.invoke(true)
}
