package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * 校验预置点名称的请求封装函数
 */
suspend fun CollectionFragment.checkCollectionPointNameRequest(
    name: String,
    item: PresetInfo
) : ResultBean? {
    // A null channel returns null with no request, the same value as an empty server reply, so
    // callers can't tell the two apart.
    return getPtzChannelOf()?.let { channel ->
        return ProviderManager.getSassProvider().checkCollectionPointName(
            getWindowInfo()?.deviceSn,
            channel.toInt(),
            name,
            item.index,
            60000
        )
    }
}
