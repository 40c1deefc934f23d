/*
 * Renames a preset on the fragment's PTZ channel and returns the provider's result, or returns
 * null without a request when there is no channel.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * 修改预置点的请求封装函数
 */
suspend fun CollectionFragment.updatePresetRequest(
    name: String,
    item: PresetInfo
) : ResultBean? {
    // The channel is passed through toInt() here, whereas delPreset receives it unconverted.
    return getPtzChannelOf()?.let { channel ->
        return ProviderManager.getSassProvider().updatePreset(
            getWindowInfo()?.deviceSn,
            name,
            channel.toInt(),
            item.index,
            false,
            60000
        )
    }
}
