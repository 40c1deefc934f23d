package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * Validates the name for this device, channel and preset index. It adds no dispatcher switch, so
 * it runs on the caller's context.
 */
internal suspend fun checkPresetName(
    activity: CollectionPointEditActivity,
    name: String,
    item: PresetInfo
): ResultBean? {
    return ProviderManager.getSassProvider()
        .checkCollectionPointName(
            CollectionPointEditActivity.getDeviceId(activity),
            CollectionPointEditActivity.getChannelId(activity),
            name,
            item.index,
            60000
        )
}
