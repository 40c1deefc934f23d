/*
 * Passes the request result as Boolean, null becoming false, plus state to the callback.
 */
package com.ralrevel.device_set.viewModel

internal fun ((Boolean, Boolean) -> Unit)?.requestSuccessCallback(it: Any?, state: Boolean) {
    this?.invoke((it as Boolean?) ?: false, state)
}
