/*
 * Shows popular device types as a name plus an image loaded by Glide. Tapping any row calls a
 * callback with no arguments, so the caller learns that a tap happened but not which device was
 * tapped.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.ViewIds
import app.device3.HotDevice
import com.galtedex.core.utils.clickWithTrigger

class SmbHotDeviceAdapter(
    private val itemClickListener: () -> Unit
) : BaseQuickAdapter<HotDevice, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HotDevice?) {
        // Null items are left unbound.
        item?.let {
            holder.setText(ViewIds.tv_name, item.deviceType)
            val view = holder.getView<ImageView>(ViewIds.iv_icon)
            // The placeholder drawable shows until the image loads, and Glide.with(context) ties
            // the load to the adapter's context.
            Glide.with(context).asDrawable().load(item.deviceImg).placeholder(DrawableIds.ic_hot_device_default).into(view)
            holder.itemView.clickWithTrigger {
                itemClickListener.invoke()
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(LayoutIds.smb_add_device_item_hot_device, parent)
    }
}
