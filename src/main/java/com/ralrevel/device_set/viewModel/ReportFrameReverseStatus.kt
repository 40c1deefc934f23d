/*
 * Immediately answers the callback with true; a null callback is skipped.
 */
package com.ralrevel.device_set.viewModel

internal fun reportFrameReverseStatus(callback: ((Boolean) -> Unit)?) {
    callback?.invoke(true)
}
