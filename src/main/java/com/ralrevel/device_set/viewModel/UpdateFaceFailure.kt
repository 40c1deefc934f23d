/*
 * Reports a failed face update by passing false to the optional callback, then hands only business
 * exceptions to the view model.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.base.business.BusinessException

/**
 * 更新人脸任务失败
 */
internal class UpdateFaceFailure(
    private val callback: ((Boolean) -> Unit)?,
    private val e: Exception,
    private val model: DeviceSetViewModel,
) {
    /** 执行更新人脸任务失败的操作 */
    operator fun invoke() {
        callback?.invoke(false)
        if (e is BusinessException) {
            model.onBusinessError(e)
        }
    }
}
