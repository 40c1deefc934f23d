/*
 * Fetches one page of PresetInfo from the Sass provider for the window's device, or returns null
 * with no request when getChannelCountFor() is null.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.unifiedapimodule.ProviderManager
import java.util.ArrayList

internal fun CollectionFragment.`fetchPresetList`(): ArrayList<PresetInfo>? {
    return getChannelCountFor()?.let {
        // getWindowInfo()!! throws when no window info is set.
        ProviderManager.getSassProvider().getPresetList(
            getWindowInfo()!!.deviceSn,
            it,
            getPageIndex(),
            26,
            60 * 1000,
        )
    }
}
