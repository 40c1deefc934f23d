/*
 * Reports a successful face update by passing true to the optional completion.
 */
package com.ralrevel.device_set.viewModel

/**
 * 处理 updateFace 成功
 */
internal fun updateFaceSuccess(
    completion: ((Boolean) -> Unit)?
)
{
    completion?.invoke(true)
}
