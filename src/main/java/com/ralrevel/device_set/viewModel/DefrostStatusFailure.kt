/*
 * Handles a failed defrost status refresh: it stays silent if cached data was already delivered,
 * otherwise it reports failure and drops the cache entry.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.DefrostStatusResp
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper

internal fun defrostStatusFailure(
    servedFromCache: Boolean,
    callback: ((Boolean, DefrostStatusResp.DataBean?) -> Unit)?,
    viewModel: DeviceSetViewModel,
    e: Exception,
    deviceId: String,
    channelId: String?
) {
    if (servedFromCache) return
    callback?.invoke(false, null)
    viewModel.onBusinessError(e)
    // A null channelId becomes the text "null" here.
    DeviceCacheHelper.remove(
        deviceId,
        channelId.toString(),
        businessType = DeviceCacheBusinessType.DEFROST_STATUS.name
    )
}
