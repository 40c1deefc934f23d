/*
 * Always sends true to the callback, and a null callback does nothing.
 */
package com.ralrevel.device_set.viewModel

/** 通知上层翻转状态已修改 */
internal fun notifyFrameReverseStatusModified(onResult: ((Boolean) -> Unit)?) {
    onResult?.invoke(true)
}
