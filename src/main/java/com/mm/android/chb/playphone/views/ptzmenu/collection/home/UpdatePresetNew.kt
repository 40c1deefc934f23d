package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.unifiedapimodule.ProviderManager

internal suspend fun CollectionFragment.`updatePresetNew`(
    item: PresetInfo, name: String
): ResultBean? {
    // Yields null without any request when getPtzChannelOf() is null; a null deviceSn is passed
    // on unchanged.
    return getPtzChannelOf()?.let {
        ProviderManager.getSassProvider().checkCollectionPointName(
            getWindowInfo()?.deviceSn,
            it,
            name,
            item.index,
            60 * 1000
        )
    }
}
