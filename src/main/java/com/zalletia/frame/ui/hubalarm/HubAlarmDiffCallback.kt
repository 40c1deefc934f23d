/*
 * Tells the list differ how to match Item rows and whether a matched row needs rebinding.
 */
package com.zalletia.frame.ui.hubalarm

import androidx.recyclerview.widget.DiffUtil
import com.mm.android.sassmodule.repo.network.AlarmHub
import com.mm.android.sassmodule.repo.network.Item

object HubAlarmDiffCallback : DiffUtil.ItemCallback<Item>() {
    /**
     * DiffUtil calls areContentsTheSame only for pairs that pass this equals check.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        if (oldItem.name != newItem.name) return false
        // Two hubs also compare four status fields; any other pair with equal names counts as
        // unchanged.
        if (oldItem is AlarmHub && newItem is AlarmHub) {
            return oldItem.defenceStatus == newItem.defenceStatus &&
                oldItem.onlineStatus == newItem.onlineStatus &&
                oldItem.abnormalAmount == newItem.abnormalAmount &&
                oldItem.isAllSiteMode == newItem.isAllSiteMode
        }
        return true
    }
}
