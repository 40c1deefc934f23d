/*
 * Reports any error to the callback as failure with empty text, without using the throwable.
 */
package com.ralrevel.device_set.viewModel

internal fun Throwable.soundVolumeErrorResult(callback: ((Boolean, String) -> Unit)?) {
    callback?.invoke(false, "")
}
