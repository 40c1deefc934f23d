package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * [CollectionFragment] 局部内联实现：检测输入框的预置点名称是否合法所需数据.
 *
 * @param name 预置点名称
 */
internal suspend fun CollectionFragment.checkCollectionPointNameDefaultRequest(
    name: String
): ResultBean? {
    // Returns null without making a request when getPtzChannelOf() is null.
    val ptzChannel = getPtzChannelOf() ?: run {
        return null
    }
    // -1 is sent in place of a preset index.
    return ProviderManager.getSassProvider().checkCollectionPointName(
        getWindowInfo()?.deviceSn,
        ptzChannel,
        name,
        -1,
        60000
    )
}
