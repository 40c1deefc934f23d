/*
 * Runs a preset update for CollectionFragment on the IO dispatcher.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CollectionFragment.requestUpdatePresetNew(
    name: String,
    item: PresetInfo,
) = withContext(Dispatchers.IO) {
    // Its result is returned to the suspended caller.
    updatePresetNewInner(name, item)
}
