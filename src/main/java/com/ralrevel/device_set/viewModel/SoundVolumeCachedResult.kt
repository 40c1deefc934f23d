/*
 * Passes a cached value to the callback as success, with null becoming empty text.
 */
package com.ralrevel.device_set.viewModel

internal fun Any?.soundVolumeCachedResult(callback: ((Boolean, String) -> Unit)?) {
    callback?.invoke(true, this as String? ?: "")
}
