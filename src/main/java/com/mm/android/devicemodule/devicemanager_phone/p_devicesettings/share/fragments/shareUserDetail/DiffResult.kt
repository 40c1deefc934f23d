/*
 * Holds the outcome of comparing lists of channel permission items as added, removed and modified
 * entries, and reports whether any of the three lists is non-empty.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.shareUserDetail

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ItemShareChannelPermissionData

data class DiffResult(
    val added: List<ItemShareChannelPermissionData>,
    val removed: List<ItemShareChannelPermissionData>,
    val modified: List<ItemShareChannelPermissionData>
) {
    val hasChanges: Boolean get() = added.isNotEmpty() || removed.isNotEmpty() || modified.isNotEmpty()
}
