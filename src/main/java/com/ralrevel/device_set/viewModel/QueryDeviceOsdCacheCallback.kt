/*
 * Passes a cached OSD result to the optional callback as a success, without touching the cache
 * itself.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceOsdResp

/**
 * 获取点位叠加缓存
 */
private fun notifyCachedQueryDeviceOsd(
    callback: ((isSuccess: Boolean, data: QueryDeviceOsdResp.DataBean?) -> Unit)?,
    cacheData: QueryDeviceOsdResp.DataBean,
) {
    callback?.invoke(true, cacheData)
}
