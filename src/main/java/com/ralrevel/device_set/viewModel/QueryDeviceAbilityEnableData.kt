/*
 * Reports success with the queried flag, treating a null flag as false.
 */
package com.ralrevel.device_set.viewModel

internal fun DeviceSetViewModel.queryDeviceAbilityEnableData(
    callback: MyResultCallback1?,
    data: Boolean?
) {
    callback?.invoke(true, data ?: false)
}
