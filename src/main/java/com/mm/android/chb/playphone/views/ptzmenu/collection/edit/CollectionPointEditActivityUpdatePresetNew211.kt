package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * The name sits between the device id and the channel id here, unlike the order used by
 * checkPresetName.
 */
internal suspend fun updatePresetRequest(
    activity: CollectionPointEditActivity,
    name: String,
    item: PresetInfo,
    dormant: Boolean
): ResultBean? {
    return ProviderManager.getSassProvider()
        .updatePreset(
            CollectionPointEditActivity.getDeviceId(activity),
            name,
            CollectionPointEditActivity.getChannelId(activity),
            item.index,
            dormant,
            60000
        )
}
