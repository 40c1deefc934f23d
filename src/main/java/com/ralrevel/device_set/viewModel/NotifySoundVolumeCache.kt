/*
 * Reports success to onResult with data cast to String, or an empty string for null.
 */
package com.ralrevel.device_set.viewModel

internal suspend fun notifySoundVolumeCache(
    data: Any?,
    onResult: ((Boolean, String) -> Unit)?
) {
    val volume = data as String? ?: ""
    onResult?.invoke(true, volume)
}
