/*
 * Reports failure to the callback with no data; the error itself is not used.
 */
package com.ralrevel.device_set.viewModel

suspend fun deviceIntelligenceAndCapsError(
    error: Throwable,
    callback: ((isSuccess: Boolean, data: Any?, data2: Any?) -> Unit)?
) {
    callback?.invoke(false, null, null)
}
