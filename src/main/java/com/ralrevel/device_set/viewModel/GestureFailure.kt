/*
 * Reports a gesture request failure to the optional callback as false with null values.
 */
package com.ralrevel.device_set.viewModel

internal fun gestureFailure(
    e: Throwable,
    callback: ((Boolean, Boolean?, Mode?) -> Unit)?
) {
    callback?.invoke(false, null, null)
}
