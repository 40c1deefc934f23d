/*
 * Reports a failed frame-reverse change: the callback gets false, then onError gets the exception.
 */
package com.ralrevel.device_set.viewModel

internal suspend fun DeviceSetViewModel.modifyFrameReverseStatusError(e: Exception, callback: ((Boolean) -> Unit)?) {
    callback?.invoke(false)
    onError(e)
}
