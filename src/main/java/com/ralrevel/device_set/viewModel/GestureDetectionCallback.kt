/*
 * Invokes the optional request callback with true on every call.
 */
package com.ralrevel.device_set.viewModel

fun gestureDetectionCallback(
    cached: Boolean?, requestCallback: ((Boolean) -> Unit)?
) {
    // 命中缓存时直接回调成功
    requestCallback?.invoke(true)
}
