/*
 * Sends an add-preset call for the fragment's current window through
 * ProviderManager.getSassProvider() and returns its CollectionResultBean, passing the image
 * produced by Base64Utils.encodeImage from path.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.CollectionResultBean
import com.mm.android.mobilecommon.utils.Base64Utils
import com.mm.android.unifiedapimodule.ProviderManager

internal suspend fun addPresetRequest(
    fragment: CollectionFragment,
    name: String,
    path: String,
    dormant: Boolean?
): CollectionResultBean? {
    // With no window info, no request is made and the result is null.
    val windowInfo = fragment.getWindowInfo() ?: return null
    val channelId = windowInfo.ptzChannelNum
    return ProviderManager.getSassProvider().addPreset(
        fragment.getWindowInfo()?.deviceSn,
        name,
        Base64Utils.encodeImage(path),
        channelId,
        dormant,
        60000
    )
}
