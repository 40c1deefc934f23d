/*
 * Fetches one page of presets, chosen by getPageIndex(), for the fragment's PTZ channel; returns
 * null without any request when there is no channel.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * 获取预置点资源列表的请求封装函数
 */
fun CollectionFragment.getPresetListRequest() : ArrayList<PresetInfo>? {
    return getPtzChannelOf()?.let { channel ->
        return ProviderManager.getSassProvider().getPresetList(
            getWindowInfo()!!.deviceSn,
            channel,
            getPageIndex(),
            26,
            60000
        )
    }
}
