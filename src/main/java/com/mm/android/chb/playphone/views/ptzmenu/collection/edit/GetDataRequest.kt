package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * Loads the preset page at the activity's current page index for its device and channel.
 */
suspend fun getDataRequest(
    activity: CollectionPointEditActivity
): ArrayList<PresetInfo> = ProviderManager.getSassProvider().getPresetList(
    CollectionPointEditActivity.getDeviceId(activity),
    CollectionPointEditActivity.getChannelId(activity),
    CollectionPointEditActivity.getPageIndex(activity),
    26,
    60000
)
