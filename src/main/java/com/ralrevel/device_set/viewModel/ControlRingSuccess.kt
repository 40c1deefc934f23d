/*
 * Successful ring control: the callback gets true, and toastTip receives the ring-control success
 * tip id.
 */
package com.ralrevel.device_set.viewModel

import resources4.StringIds

/**
 * 响铃控制成功：回调并提示
 */
internal fun controlRingSuccess(
    callback: ((Boolean) -> Unit)?,
    viewModel: DeviceSetViewModel
) {
    callback?.invoke(true)
    viewModel.toastTip.postValue(StringIds.controlRingSuccessTip)
}
