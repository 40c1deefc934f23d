/*
 * Binds each selectable channel row to a name and a check image that shows whether the row is
 * selected.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.view.View
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import resources4.DrawableIds
import resources4.LayoutIds

class DeviceSearchSettingAdapter : BaseSingleTypeAdapter<ChannelSelectItem2, DeviceSearchSettingViewHolder>(LayoutIds.item_device_search_setting) {

    override fun buildViewHolder(itemView: View): DeviceSearchSettingViewHolder = DeviceSearchSettingViewHolder(itemView)

    override fun bindDataToViewHolder(holder: DeviceSearchSettingViewHolder, item: ChannelSelectItem2?, position: Int) {
        // A row with no item or no channel is left unbound, so it keeps whatever a recycled view
        // last showed.
        val selectItem = item ?: return
        val channel = selectItem.channel ?: return
        holder.labelView.text = channel.channelName
        holder.checkView.setImageResource(
            if (selectItem.isSelected) DrawableIds.bg_device_setting_check_selected_ai else DrawableIds.bg_device_setting_check_unselected_ai
        )
    }
}
