/*
 * Reports a failed ability configuration: the callback gets false, then the view model handles the
 * exception.
 */
package com.ralrevel.device_set.viewModel

internal fun configDeviceAbilityFailure(
    viewModel: DeviceSetViewModel,
    callback: ((Boolean) -> Unit)?,
    e: Exception
) {
    //失败
    callback?.invoke(false) //回传false
    viewModel.onBusinessError(e)
}
