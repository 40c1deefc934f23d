/*
 * Lists channels with a checkbox each and keeps the checked state in immutable ShareChannelData
 * items, not in the views. A tap on the row or on the checkbox copies the list with that one item
 * flipped and submits it. DiffUtil then rebinds the changed row, and the optional listener gets
 * the position and new state only after the new list is committed. setAllChecked uses the same
 * submit route, so currentList is the only place the state lives.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import resources6.DrawableRes
import resources6.LayoutRes
import resources6.ResourceIds

class ShareChannelSelectAdapter(context: Context,
                                onItemCheckedChange: ((position: Int, checked: Boolean) -> Unit)?) :
        ListAdapter<ShareChannelData, ShareChannelSelectAdapter.ShareChannelHolder>(ShareChannelDiffCallback()) {


    private val context: Context = context
    private val itemCheckedListener = onItemCheckedChange

    inner class ShareChannelHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val checkBox: ImageView = view.findViewById(ResourceIds.iv_checkbox)
        private val deviceImage: ImageView = view.findViewById(ResourceIds.iv_device_img)
        private val channelName: TextView = view.findViewById(ResourceIds.tv_channel_name)

        fun bind(data: ShareChannelData, position: Int) {
            channelName.text = data.channelEntity.channelName
            setCheckImage(data.isCheck)
            // The position captured here comes from this bind, and the toggle writes to that index
            // of currentList.
            checkBox.setOnClickListener { v -> onCheckClick(data, this@ShareChannelSelectAdapter, position, v) }
            itemView.setOnClickListener { onRowClick(this) }
        }

        private fun onRowClick(holder: ShareChannelHolder) {
            // Sending the row tap through the checkbox's click gives both targets one toggle path.
            holder.checkBox.performClick()
        }

        private fun onCheckClick(data: ShareChannelData, adapter: ShareChannelSelectAdapter, position: Int, v: View) {
            val checked = !data.isCheck
            val list = adapter.currentList.toMutableList()
            list[position] = data.copy(isCheck = checked)
            // The listener runs in the commit callback, so it fires only once currentList already
            // holds the new value.
            adapter.submitList(list) {
                notifyCheckChanged(adapter, position, checked)
            }
        }

        private fun notifyCheckChanged(adapter: ShareChannelSelectAdapter, position: Int, checked: Boolean) {
            adapter.itemCheckedListener?.invoke(position, checked)
        }

        private fun setCheckImage(checked: Boolean) {
            checkBox.setImageResource(if (checked) DrawableRes.ic_checkbox_checked else DrawableRes.ic_checkbox_unchecked)
        }
    }

    fun setAllChecked(isAllChecked: Boolean) {
        // Example: with three items, one checked, and isAllChecked true, the result is three
        // checked copies. These differ from currentList and are submitted. If all three were
        // already checked, the lists are equal and nothing is submitted.
        val mutableList = currentList.map {
            it.copy(isCheck = isAllChecked)
        }
        if(mutableList != currentList){
            submitList(mutableList)
        }
    }

    override fun onBindViewHolder(holder: ShareChannelHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareChannelHolder {
        val view = LayoutInflater.from(context).inflate(LayoutRes.p_item_setting_device_share_channel, parent, false)
        return ShareChannelHolder(view)
    }

    private class ShareChannelDiffCallback : DiffUtil.ItemCallback<ShareChannelData>() {

        override fun areItemsTheSame(oldItem: ShareChannelData, newItem: ShareChannelData): Boolean {
            // Rows match by channelSn, so a toggled copy counts as the same item and is updated in
            // place rather than removed and reinserted.
            return oldItem.channelEntity.channelSn == newItem.channelEntity.channelSn
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ShareChannelData, newItem: ShareChannelData): Boolean {
            return (oldItem.isCheck == newItem.isCheck
                    && oldItem.channelEntity == newItem.channelEntity)
        }

        /**
         * A non-null payload marks a change in check state. onBindViewHolder with payloads is not
         * overridden, so the default still does a full bind.
         */
        override fun getChangePayload(oldItem: ShareChannelData, newItem: ShareChannelData): Any? {
            return if (oldItem.isCheck != newItem.isCheck) {
                true
            } else {
                null
            }
        }
    }
}
