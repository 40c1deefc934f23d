/*
 * Reports failure to onResult with an empty string and ignores the error itself.
 */
package com.ralrevel.device_set.viewModel

internal suspend fun notifySoundVolumeError(
    error: Throwable,
    onResult: ((Boolean, String) -> Unit)?
) {
    onResult?.invoke(false, "")
}
