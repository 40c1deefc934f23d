/*
 * Reads preset entries for the activity's device and channel on the IO dispatcher, optionally
 * showing a loading dialog first.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import com.mm.android.mobilecommon.entity.preset.PresetInfo
import ids.LoadingRes2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadPresetList(
    showLoading: Boolean,
    activity: CollectionPointEditActivity
): ArrayList<PresetInfo> {
    // Shown before the dispatcher switch, so the dialog call runs on the caller's context.
    if (showLoading) {
        activity.showProgressDialog(LoadingRes2.loadingDialog)
    }
    return withContext(Dispatchers.IO) {
        // The table name is built from the same device and channel ids passed here.
        getPresetListFromDb(
            CollectionPointEditActivity.getDeviceId(activity),
            CollectionPointEditActivity.getChannelId(activity),
            1,
            CollectionPointEditActivity.getCurrentPage(activity),
            DeviceChannelManager.getPresetListDBName(
                CollectionPointEditActivity.getDeviceId(activity),
                CollectionPointEditActivity.getChannelId(activity)
            )
        )
    }
}
