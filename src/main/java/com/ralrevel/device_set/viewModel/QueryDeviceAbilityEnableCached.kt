/*
 * Reports success with the cached flag, treating a null flag as false.
 */
package com.ralrevel.device_set.viewModel

internal fun DeviceSetViewModel.queryDeviceAbilityEnableCached(
    callback: MyResultCallback1?,
    cached: Boolean?
) {
    callback?.invoke(true, cached ?: false)
}
