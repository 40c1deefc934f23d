/*
 * Binds a list of Item rows in which AlarmHub entries use the device layout with more and item
 * click callbacks, and any other item uses the no-more layout. The layout resource id serves as
 * the view type, so creating a holder is a direct inflate of that id.
 */
package com.zalletia.frame.ui.hubalarm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameAdapter
import com.mm.android.sassmodule.repo.network.AlarmHub
import com.mm.android.sassmodule.repo.network.Item

class HubAlarmAdapter(
    private val onMoreClick: (View, Item) -> Unit,
    private val onItemClick: (Item) -> Unit,
) : BaseFrameAdapter<Item, HubAlarmViewHolder>(HubAlarmDiffCallback) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is AlarmHub) R.layout.item_frame_device else R.layout.item_frame_no_more

    override fun onBindViewHolder(holder: HubAlarmViewHolder, position: Int) {
        holder.bind(getItem(position), -2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HubAlarmViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Every view type other than the no-more layout gets a Data holder with both callbacks.
        return if (viewType == R.layout.item_frame_no_more) {
            HubAlarmViewHolder.NoMore(view)
        } else {
            HubAlarmViewHolder.Data(view, onMoreClick, onItemClick)
        }
    }
}
