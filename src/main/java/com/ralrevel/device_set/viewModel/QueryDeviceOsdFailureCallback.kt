/*
 * Handles a failed OSD query. If a cached result was already served, it does nothing. Otherwise it
 * reports failure with null data, forwards the error to onBusinessError, and removes the cached
 * OSD entry for the device and channel.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceOsdResp
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper

/**
 * 获取点位叠加设置错误
 */
private fun DeviceSetViewModel.notifyQueryDeviceOsdFailure(
    servedFromCache: Boolean,
    callback: ((isSuccess: Boolean, data: QueryDeviceOsdResp.DataBean?) -> Unit)?,
    error: Exception,
    deviceId: String,
    channelId: String,
) {
    if (servedFromCache) return
    callback?.invoke(false, null)
    onBusinessError(error)
    DeviceCacheHelper.remove(
        deviceId,
        channelId,
        businessType = DeviceCacheBusinessType.QUERY_DEVICE_OSD.name,
    )
}
