/*
 * Gives a successful OSD query result to the optional callback first. It then serializes the
 * result and stores it under the QUERY_DEVICE_OSD key for the device and channel, with needUserId
 * false. If serialization fails, nothing is cached.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceOsdResp
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.galtedex.core.utils.GsonUtils

/**
 * 点位叠加设置请求成功，回调并更新缓存
 */
private fun cacheQueryDeviceOsdResult(
    callback: ((isSuccess: Boolean, data: QueryDeviceOsdResp.DataBean?) -> Unit)?,
    result: QueryDeviceOsdResp.DataBean,
    deviceId: String,
    channelId: String,
) {
    callback?.invoke(true, result)
    runCatching { GsonUtils.toJson(result) }
        .getOrNull()
        ?.let { cacheJson ->
            DeviceCacheHelper.putString(
                deviceId,
                channelId,
                false,
                DeviceCacheBusinessType.QUERY_DEVICE_OSD.name,
                cacheJson,
            )
        }
}
