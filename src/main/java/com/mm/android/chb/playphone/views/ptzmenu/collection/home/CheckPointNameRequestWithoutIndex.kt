/*
 * Runs the same name check as checkPointNameRequest, but sends -1 in the index slot for callers
 * that have no point index.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.unifiedapimodule.ProviderManager

suspend fun CollectionFragment.checkPointNameRequestWithoutIndex(name: String): ResultBean? {
    // Returns null without calling the provider when no channel count is available.
    val channelCount = getChannelCountFor() ?: return null
    return ProviderManager.getSassProvider().checkCollectionPointName(
        getWindowInfo()?.deviceSn,
        channelCount,
        name,
        -1,
        60000
    )
}
