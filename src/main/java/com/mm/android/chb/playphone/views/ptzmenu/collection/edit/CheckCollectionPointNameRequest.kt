package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * Asks the service whether the name can be used for the preset at index on this device and
 * channel.
 */
suspend fun checkCollectionPointNameRequest(activity: CollectionPointEditActivity, name: String, index: Int): ResultBean = ProviderManager.getSassProvider().checkCollectionPointName(
    CollectionPointEditActivity.getDeviceId(activity),
    CollectionPointEditActivity.getChannelId(activity),
    name,
    index,
    60000
)
