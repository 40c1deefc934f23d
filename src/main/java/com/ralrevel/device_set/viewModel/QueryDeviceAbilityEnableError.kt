/*
 * Reports failure to the optional callback as false with a false flag.
 */
package com.ralrevel.device_set.viewModel

internal fun DeviceSetViewModel.queryDeviceAbilityEnableError(
    callback: MyResultCallback1?,
    throwable: Throwable
) {
    callback?.invoke(false, false)
}
