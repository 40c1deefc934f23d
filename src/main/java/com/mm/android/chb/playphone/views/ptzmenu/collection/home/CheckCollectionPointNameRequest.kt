/*
 * Asks the Sass provider whether a preset name is acceptable for the current window's device
 * serial and PTZ channel. There are two overloads: one takes the preset index as an Int and the
 * other reads it from a PresetInfo. Both yield null without calling the provider when no PTZ
 * channel is found.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * [CollectionFragment] 局部内联实现：检测输入框的预置点名称是否合法所需数据.
 *
 * @param name 预置点名称
 * @param index 预置点序号
 */
internal suspend fun CollectionFragment.checkCollectionPointNameRequest(
    name: String,
    index: Int
): ResultBean? {
    // Returns null without making a request when getPtzChannelOf() is null.
    val ptzChannel = getPtzChannelOf() ?: run {
        return null
    }
    return ProviderManager.getSassProvider().checkCollectionPointName(
        getWindowInfo()?.deviceSn,
        ptzChannel,
        name,
        index,
        60000
    )
}

/**
 * 校验预置点名称的请求封装函数
 */
suspend fun CollectionFragment.checkCollectionPointNameRequest(
    name: String,
    item: PresetInfo
) : ResultBean? {
    // The inner return exits the whole function, so a null channel skips let and the function
    // yields null.
    return getPtzChannelOf()?.let { channel ->
        return ProviderManager.getSassProvider().checkCollectionPointName(
            getWindowInfo()?.deviceSn,
            channel,
            name,
            item.index,
            60000
        )
    }
}
