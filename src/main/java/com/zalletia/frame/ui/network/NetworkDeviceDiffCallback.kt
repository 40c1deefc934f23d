/*
 * Tells a RecyclerView diff which Item rows are the same and which need rebinding. Identity is
 * plain equality of the items, while content first compares the name and then, only when both
 * items are CareDevice or both are ChannelInfo, compares the fields those rows show.
 */
package com.zalletia.frame.ui.network

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.Item

object NetworkDeviceDiffCallback : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        val base = oldItem.name == newItem.name
        // Items of mixed types, or of any other type, fall through to the name match alone, so a
        // CareDevice and a ChannelInfo with the same name count as having the same content.
        if (base && oldItem is CareDevice && newItem is CareDevice) {
            return oldItem.status == newItem.status
                    && oldItem.deviceCatalog == newItem.deviceCatalog
                    && oldItem.devIp == newItem.devIp
                    && oldItem.devMac == newItem.devMac
                    && oldItem.isExpanded == newItem.isExpanded
                    && oldItem.staStatus == newItem.staStatus
                    && oldItem.channels.size == newItem.channels.size
                    && oldItem.channels == newItem.channels
                    && oldItem.version == newItem.version
                    && oldItem.canBeUpgrade == newItem.canBeUpgrade
        } else if (base && oldItem is ChannelInfo && newItem is ChannelInfo) {
            return oldItem.ip == newItem.ip
                    && oldItem.mac == newItem.mac
                    && oldItem.channelName == newItem.channelName
        }
        return base
    }
}
