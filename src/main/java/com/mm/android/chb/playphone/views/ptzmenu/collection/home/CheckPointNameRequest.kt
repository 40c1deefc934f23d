/*
 * Asks the provider whether name is acceptable for the collection point at index on the fragment's
 * device and returns its ResultBean.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.unifiedapimodule.ProviderManager

internal suspend fun CollectionFragment.checkPointNameRequest(
    name: String,
    index: Int
): ResultBean? {
    // No channel count means no request and a null result.
    val channelCount = getChannelCountFor() ?: return null
    return ProviderManager.getSassProvider().checkCollectionPointName(
        getWindowInfo()?.deviceSn,
        channelCount,
        name,
        index,
        60000
    )
}
