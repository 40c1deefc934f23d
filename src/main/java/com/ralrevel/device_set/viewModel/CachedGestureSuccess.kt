/*
 * Hands a cached gesture-detection result to the callback as a success.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.GetGestureDetectionResp

internal fun cachedGestureSuccess(
    cached: GetGestureDetectionResp.DataBean?,
    callback: ((Boolean, Boolean?, String?) -> Unit)?,
) {
    // A null cache still reports true.
    callback?.invoke(true, cached?.enable, cached?.mode)
}
