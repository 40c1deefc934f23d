/*
 * Reports a successful OSD setting to the callback first. It then rewrites the cached
 * QUERY_DEVICE_OSD entry for the same device and channel with the fields that were just sent,
 * leaving the other cached fields as they were.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceOsdResp
import com.talberel.autonet.smbdevicesetandroid.bean.SetDeviceOsdParam
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils

// 说明：更新设备 OSD 的本地缓存
internal fun updateSetDeviceOsdCache(callback: ((Boolean) -> Unit)?,params:SetDeviceOsdParam) {
    // 设置成功，向页面回调设置结果
    callback?.invoke(true)
    // 说明：读取设备 OSD 缓存，优先更新完整结构体
    val cacheString = DeviceCache.getString(
        params.deviceId,
        params.channelId,
        false,
        "QUERY_DEVICE_OSD"
    )
    // An empty or unparseable cache string yields null.
    val cacheOsd: QueryDeviceOsdResp.DataBean? = if (cacheString.isNotEmpty()) {
        runCatching {
            GsonUtils.instance.parseType<QueryDeviceOsdResp.DataBean>(
                cacheString,
                object : TypeToken<QueryDeviceOsdResp.DataBean>() {}.type
            )
        }.getOrNull()
    } else {
        null
    }
    // 说明：按设置参数构造需要写回缓存的 OSD 字段
    val timeTitleBean = QueryDeviceOsdResp.TimeTitleBean().apply {
        params.timeTitle.let {
            enable = it.enable
            timeTitleRect = it.timeTitleRect
            timeTitleFormat = it.timeTitleFormat
        }
    }
    val logoOsdBean = QueryDeviceOsdResp.LogoOsdBean().apply {
        enable = params.logoOsd.enable
    }

    // When there is no cache, nothing is changed and cacheOsd stays null.
    cacheOsd?.apply {
        osd = params.osd
        enable = params.enable
        timeTitle = timeTitleBean
        logoOsd = logoOsdBean
        channelTitleRect = params.channelTitleRect
    }
    // 说明：序列化成功后写回缓存存储
    val serialized = runCatching { GsonUtils.instance.toJson3(cacheOsd) }.getOrNull()
    // The entry is written back only when serialization produced a value.
    if (serialized != null) {
        DeviceCache.putString(
            params.deviceId,
            params.channelId,
            false,
            "QUERY_DEVICE_OSD",
            serialized
        )
    }
}
