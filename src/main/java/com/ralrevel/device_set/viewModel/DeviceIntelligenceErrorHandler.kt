/*
 * Fails the intelligence callback with false and request id -1, then passes business exceptions to
 * the view model.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.base.business.BusinessException

// 说明：处理智能能力设置失败：统一回调并上报错误
internal suspend fun handleIntelligenceError(
    viewModel: DeviceSetViewModel,
    error: Throwable?,
    callback: ((Boolean, requestId: Long?) -> Unit)?
) {
    // 统一处理能力报错
    callback?.invoke(false, -1L);
    // A null or any other throwable reaches only the callback.
    if (error is BusinessException) {
        viewModel.onError(error);
    }
}
