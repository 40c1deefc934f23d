package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves the update request onto the IO dispatcher. The result may be null.
 */
internal suspend fun updatePresetNew(
    activity: CollectionPointEditActivity,
    name: String,
    item: PresetInfo,
    dormant: Boolean
): ResultBean? {
    return withContext(Dispatchers.IO) {
        updatePresetRequest(activity, name, item, dormant)
    }
}
