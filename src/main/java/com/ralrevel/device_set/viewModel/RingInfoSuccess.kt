/*
 * Successful ring configuration: the callback gets true, and toastTip receives the configuration
 * success tip id.
 */
package com.ralrevel.device_set.viewModel

import resources4.StringIds

/**
 * 响铃配置信息更新成功：回调并提示
 */
internal fun ringInfoSuccess(
    callback: ((Boolean) -> Unit)?,
    viewModel: DeviceSetViewModel
) {
    callback?.invoke(true)
    viewModel.toastTip.postValue(StringIds.configRingSuccessTip)
}
