/*
 * Reports gesture-detection data to the callback as a success; null data gives a null enable flag
 * and mode.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.GetGestureDetectionResp

internal fun gestureSuccess(
    data: GetGestureDetectionResp.DataBean?,
    callback: ((Boolean, Boolean?, String?) -> Unit)?,
) {
    callback?.invoke(true, data?.enable, data?.mode)
}
