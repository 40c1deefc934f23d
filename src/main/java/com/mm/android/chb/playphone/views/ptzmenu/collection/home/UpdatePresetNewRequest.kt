/*
 * Renames a preset on the device's PTZ channel off the main thread. It returns null when
 * CollectionFragment has no PTZ channel, and otherwise returns the result of updatePreset called
 * with the new title, the preset index, false and 60000.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updatePresetNew(
    viewModel: CollectionFragment,
    newTitle: String,
    preset: PresetInfo
): ResultBean? = withContext(Dispatchers.IO) {
    val channel = viewModel.getPtzChannelOf() ?: return@withContext null
    ProviderManager.getSassProvider().updatePreset(
        viewModel.getWindowInfo()?.deviceSn,
        newTitle,
        channel,
        preset.index,
        false,
        60000
    )
}
