/*
 * Reports false to the optional callback, then passes the exception to onBusinessError.
 */
package com.ralrevel.device_set.viewModel

internal fun DeviceSetViewModel.modifyFrameReverseStatusFailure(
    callback: ((Boolean) -> Unit)?,
    e: Exception
) {
    callback?.invoke(false)
    onBusinessError(e)
}
