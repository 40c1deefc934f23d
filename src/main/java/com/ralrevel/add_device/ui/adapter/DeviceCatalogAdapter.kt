/*
 * Shows the large device categories as a sidebar in which the selected position is drawn bold in
 * the selected colour and every other row in the normal style. Taps are only forwarded to the
 * registered listener; the highlight changes when the caller passes a new position to
 * setSelectedPosition, which rebinds every row.
 */
package com.ralrevel.add_device.ui.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralrevel.add_device.ColorRes
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.data.model.DeviceLargeCategory
import com.ralrevel.add_device.ext.enableHyphenation

class DeviceCatalogAdapter : BaseQuickAdapter<DeviceLargeCategory, DeviceCatalogVH>() {

    private var onItemClickListener: ((position: Int) -> Unit)? = null
    /**
     * Starts at 0, so the first row is highlighted until a selection is set.
     */
    private var selectedPosition: Int = 0
    var lastClickedPosition = -1

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DeviceCatalogVH {
        return DeviceCatalogVH(LayoutIds.deviceCatalog, parent)
    }

    override fun onBindViewHolder(
        holder: DeviceCatalogVH,
        position: Int,
        item: DeviceLargeCategory?
    ) {
        holder.titleView.text = item?.largeCategoryName
        holder.titleView.enableHyphenation()
        if (position == selectedPosition) {
            // 选中侧边栏项格式
            holder.titleView.apply {
                setTextColor(ContextCompat.getColor(this@DeviceCatalogAdapter.context, ColorRes.colorSelected))
                setTypeface(null, Typeface.BOLD)
            }
        } else {
            // 普通侧边栏项格式
            holder.titleView.apply {
                setTextColor(ContextCompat.getColor(this@DeviceCatalogAdapter.context, ColorRes.colorUnselected))
                setTypeface(null, Typeface.NORMAL)
            }
        }

        // The listener captures the position of this bind, not a live adapter position.
        holder.itemView.setOnClickListener {
            dispatchItemClick(position, it)
        }
    }

    override fun onBindViewHolder(
        holder: DeviceCatalogVH,
        position: Int,
        item: DeviceLargeCategory?,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, item, payloads)
        // Payload 1 restyles a row as unselected and payload 2 as selected, both applied after the
        // super call; if both are present the selected style wins because it is applied last.
        if (payloads.contains(1)) {
            holder.titleView.apply {
                setTextColor(ContextCompat.getColor(this@DeviceCatalogAdapter.context, ColorRes.colorUnselected))
                setTypeface(null, Typeface.NORMAL)
            }
        }
        if (payloads.contains(2)) {
            holder.titleView.apply {
                setTextColor(ContextCompat.getColor(this@DeviceCatalogAdapter.context, ColorRes.colorSelected))
                setTypeface(null, Typeface.BOLD)
            }
        }
    }

    private fun dispatchItemClick(position: Int, v: View) {
        val listener = this.onItemClickListener
        // With no listener registered, taps are ignored.
        if (listener != null) {
            listener.invoke(position)
        }
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Rebinds all rows so the old and new selected rows both restyle.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((position: Int) -> Unit)?) {
        this.onItemClickListener = listener
    }
}
