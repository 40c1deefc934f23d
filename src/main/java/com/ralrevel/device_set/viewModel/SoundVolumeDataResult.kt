/*
 * Passes freshly fetched data to the callback as success, with null becoming empty text.
 */
package com.ralrevel.device_set.viewModel

internal fun Any?.soundVolumeDataResult(callback: ((Boolean, String) -> Unit)?) {
    callback?.invoke(true, this as String? ?: "")
}
