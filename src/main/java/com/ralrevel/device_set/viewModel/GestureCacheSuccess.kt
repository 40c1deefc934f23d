/*
 * Reports cached gesture data as success; null data still reports true, with enable and mode both
 * null.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.GetGestureDetectionResp

internal fun gestureCacheSuccess(
    data: Any?,
    callback: ((Boolean, Boolean?, Mode?) -> Unit)?
) {
    val gestureData = data as GetGestureDetectionResp.DataBean?
    callback?.invoke(true, gestureData?.enable, gestureData?.mode)
}
