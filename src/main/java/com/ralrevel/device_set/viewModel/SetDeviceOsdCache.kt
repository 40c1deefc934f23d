/*
 * Copies a submitted OSD setting into the device's cached OSD query result. The callback hears
 * success at once, before any cache work. The cached bean is read and parsed, its OSD fields are
 * replaced from the parameters, and it is serialised and stored back under the same device,
 * channel and business key.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceOsdResp
import com.talberel.autonet.smbdevicesetandroid.bean.SetDeviceOsdParam
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.galtedex.core.utils.GsonUtils

internal fun DeviceSetViewModel.setDeviceOsdCache(
    callback: ((Boolean) -> Unit)?,
    params: SetDeviceOsdParam
) {
    // Success is reported before the cache is touched, whatever the cache outcome.
    callback?.invoke(true)
    // Returns null for an empty entry or for JSON that fails to parse.
    fun readCachedDeviceOsd(): QueryDeviceOsdResp.DataBean? {
        val cachedJson = DeviceCacheHelper.getString(
            params.deviceId,
            params.channelId,
            isPlatform = false,
            DeviceCacheBusinessType.QUERY_DEVICE_OSD.name
        )
        return if (cachedJson.isNotEmpty()) {
            runCatching {
                GsonUtils.fromJson<QueryDeviceOsdResp.DataBean>(
                    cachedJson,
                    object : TypeToken<QueryDeviceOsdResp.DataBean>() {}.type
                )
            }.getOrNull()
        } else null
    }

    // Only enable, rect and format are copied into a fresh bean; its other fields keep their
    // defaults.
    val timeTitleBean = QueryDeviceOsdResp.TimeTitleBean()
    timeTitleBean.enable = params.timeTitle.enable
    timeTitleBean.timeTitleRect = params.timeTitle.timeTitleRect
    timeTitleBean.timeTitleFormat = params.timeTitle.timeTitleFormat

    val logoOsdBean = QueryDeviceOsdResp.LogoOsdBean()
    logoOsdBean.enable = params.logoOsd.enable

    val cacheBean = readCachedDeviceOsd()
    cacheBean?.osd = params.osd
    cacheBean?.enable = params.enable
    cacheBean?.timeTitle = timeTitleBean
    cacheBean?.logoOsd = logoOsdBean
    cacheBean?.channelTitleRect = params.channelTitleRect
    val jsonValue = runCatching {
        GsonUtils.toJson(cacheBean)
    }.getOrNull()
    // On serialisation failure nothing is written, and the stored entry stays as it was.
    if (jsonValue != null) {
        DeviceCacheHelper.putString(
            params.deviceId,
            params.channelId,
            isPlatform = false,
            DeviceCacheBusinessType.QUERY_DEVICE_OSD.name,
            jsonValue
        )
    }
}
