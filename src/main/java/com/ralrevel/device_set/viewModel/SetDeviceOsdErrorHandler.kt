package com.ralrevel.device_set.viewModel

// 说明：处理设置 OSD 失败时的错误回调
internal fun handleSetDeviceOsdError(callback: ((Boolean) -> Unit)?, viewModel: DeviceSetViewModel, error: Exception) {
    // 执行设置失败，向页面回调设置结果
    callback?.invoke(false)
    // 交由 ViewModel 处理错误
    viewModel.onBusinessError(error)
}
