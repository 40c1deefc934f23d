/*
 * Reports a failed face upload with no path, then forwards any BusinessException to the view
 * model.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.base.business.BusinessException

/**
 * 处理 upLoadFace 失败
 */
internal fun upLoadFaceFailure(
    completion: ((Boolean, String?) -> Unit)?,
    e: Exception,
    viewModel: DeviceSetViewModel
)
{
    completion?.invoke(false, null)
    if (e is BusinessException)
    {
        viewModel.onBusinessError(e)
    }
}
