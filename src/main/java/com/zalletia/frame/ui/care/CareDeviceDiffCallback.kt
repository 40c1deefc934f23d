/*
 * Tells DiffUtil which list entries are the same item and whether their rows need rebinding, for
 * Item lists that hold CareDevice and ChannelInfo entries.
 */
package com.zalletia.frame.ui.care

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.Item

object CareDeviceDiffCallback : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        // Identity relies on Item's equals, so the result depends on how each Item subtype defines
        // equality.
        return oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        // Names must match first; then a CareDevice pair compares the fields below, a ChannelInfo
        // pair compares online status and channel name, and any other pairing counts as unchanged.
        return oldItem.name == newItem.name
                && if (oldItem is CareDevice && newItem is CareDevice) {
            oldItem.status == newItem.status
                    && oldItem.devSource == newItem.devSource
                    && oldItem.abnormalCode == newItem.abnormalCode
                    && oldItem.deviceCatalog == newItem.deviceCatalog
                    && oldItem.isExpanded == newItem.isExpanded
                    && oldItem.isAllSiteMode == newItem.isAllSiteMode
                    && oldItem.channels.size == newItem.channels.size
                    && oldItem.sharingStatus == newItem.sharingStatus
                    && oldItem.shareEndTime == newItem.shareEndTime
                    && oldItem.siteName == newItem.siteName
                    && oldItem.isRootIot == newItem.isRootIot
                    && oldItem.channels == newItem.channels
                    && oldItem.version == newItem.version
                    && oldItem.canBeUpgrade == newItem.canBeUpgrade
                    && oldItem.defenceStatus == newItem.defenceStatus
                    && oldItem.operationStatus == newItem.operationStatus
        } else oldItem !is ChannelInfo || newItem !is ChannelInfo || (oldItem.onlineStatus == newItem.onlineStatus && oldItem.channelName == newItem.channelName)
    }
}
