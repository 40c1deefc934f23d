/*
 * Reports the failure to the callback as false, then hands the exception to onError.
 */
package com.ralrevel.device_set.viewModel

internal fun DeviceSetViewModel.configDeviceAbilityError(
    e: Exception,
    callback: ((Boolean) -> Unit)?,
) {
    callback?.invoke(false)
    onError(e)

}
