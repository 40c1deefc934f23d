/*
 * Signals failure with a null direction, then forwards the exception to viewModel.onError.
 */
package com.ralrevel.device_set.viewModel

internal suspend fun frameReverseStatusFailure(
    callback: ((isSuccess: Boolean, direction: String?) -> Unit)?,
    viewModel: DeviceSetViewModel,
    e: Exception
) {
    callback?.invoke(false, null)
    viewModel.onError(e)
}
