/*
 * Reports success with the response's direction; with a null callback nothing happens.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.FrameReverseStatusResp

internal suspend fun frameReverseStatusSuccess(
    callback: ((isSuccess: Boolean, direction: String?) -> Unit)?,
    result: FrameReverseStatusResp.DataBean
) {
    callback?.invoke(true, result.direction)
}
