/*
 * Reports failure to the optional callback and forwards the exception to onBusinessError.
 */
package com.ralrevel.device_set.viewModel

internal fun defrostControlFailure(
    callback: ((Boolean) -> Unit)?,
    viewModel: DeviceSetViewModel,
    e: Exception
) {
    callback?.invoke(false)
    viewModel.onBusinessError(e)
}
