/*
 * Binds device channel records to RecyclerView rows, showing each channel's name and, when the
 * list is in selectable or checkable mode, a "more" icon and a colored status dot. selectable and
 * checkable are plain fields that onBindViewHolder reads, and their setters do not redraw, so a
 * change only appears on the next bind. DiffCallback reports every pair of items as different, so
 * each submitList treats all rows as new.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talberel.jaltenia.widgets.PointImageView
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import app.ext.colorOf
import app.ext.dimenToFloat
import app.util.extensions.setIndicatorVisible

class DeviceChannelListAdapter : ListAdapter<LinkedChanelBeans, DeviceChannelListAdapter.ViewHolder>(DiffCallback) {
    private var selectable = false
    private var checkable = false

    object DiffCallback : DiffUtil.ItemCallback<LinkedChanelBeans>() {
        override fun areItemsTheSame(oldItem: LinkedChanelBeans, newItem: LinkedChanelBeans): Boolean = false

        override fun areContentsTheSame(oldItem: LinkedChanelBeans, newItem: LinkedChanelBeans): Boolean = false
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivChannel: PointImageView = itemView.findViewById(R.id.iv_channel)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val ivMore: ImageView = itemView.findViewById(R.id.iv_more)
        /**
         * Holds the icon the layout first inflated, so a recycled holder can go back to it after
         * the local icon has replaced it.
         */
        val defaultMore = ivMore.drawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.mdp_dmp_layout_list_device_channel_item, parent, false)
            .let { ViewHolder(it) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.tvName.text = when {
            // An empty device name becomes the default channel label plus the position counted
            // from one; for example, the row at position 2 shows the label followed by 3.
            TextUtils.isEmpty(item.DeviceInfo.Name) -> "${holder.itemView.context.getString(R.string.device_channel_default_name)}${position + 1}"
            !TextUtils.isEmpty(item.DeviceInfo.Name) -> item.DeviceInfo.Name
            else -> item.DeviceInfo.Address
        }
        // With neither mode on, the icon and the status dot are both hidden.
        if (!selectable && !checkable) {
            holder.ivMore.isVisible = false
            holder.ivChannel.setIndicatorVisible(false)
        } else {
            // Only a connected channel that is neither PoE nor of type "Local" hides the "more"
            // icon, and the type match ignores case.
            val connectedIpc = "Connected" == item.connectionState && !item.DeviceInfo.PoE && !item.Type.equals("Local", true)
            holder.ivMore.isVisible = !connectedIpc
            if (item.DeviceInfo.PoE || item.Type.equals("Local", true)) {
                holder.ivMore.setImageResource(R.drawable.ic_channel_more_local)
            } else {
                holder.ivMore.setImageDrawable(holder.defaultMore)
            }
            // The dot uses the online color when connectionState is exactly "Connected" and the
            // offline color otherwise, and its size comes from a dimension resource.
            holder.ivChannel.setPointIndicator(
                    colorOf(
                            if ("Connected" == item.connectionState) R.color.point_online else com.ralrevel.common.R.color.point_offline,
                            holder.itemView.context
                    ), com.ralrevel.common.R.dimen.point_size.dimenToFloat(holder.itemView.context))
            holder.ivChannel.invalidate()
        }
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setCheckable(checkable: Boolean) {
        this.checkable = checkable
    }
}
