/*
 * Reports requested gesture data as success; a non-null value that is not the response bean makes
 * the cast throw.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.GetGestureDetectionResp

internal fun gestureRequestSuccess(
    data: Any?,
    callback: ((Boolean, Boolean?, Mode?) -> Unit)?
) {
    val gestureData = data as GetGestureDetectionResp.DataBean?
    callback?.invoke(true, gestureData?.enable, gestureData?.mode)
}
