/*
 * Holds one popup row's icon and name views and turns taps on the row into listener calls. The
 * click handler is set once in init and reads the adapter position at click time. A recycled
 * holder therefore reports the item it currently shows.
 */
package com.talberel.jaltenia.popup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import popup.PopupController
import popup.PopupItem2
import u4.R

internal class PopupViewHolder<T : PopupItem2>(
    view: View,
    itemList: List<T>,
    private val hdPopup: PopupController,
    private val listener: PopupFactory.OnItemClickListener2<T>
) : RecyclerView.ViewHolder(view) {

    private val items: List<T> = itemList
    private val itemIcon: ImageView? = view.findViewById(R.id.popup_item_icon)
    private val itemName: TextView = view.findViewById(R.id.popup_item_name)

    init {
        itemView.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
        val position = getAdapterPosition()
        // NO_POSITION means the row has no valid adapter position, for example during removal, so
        // the tap is ignored.
        if (position == RecyclerView.NO_POSITION) return
        listener.onItemClick(position, items[position], hdPopup)
    }

    fun getItemIcon(): ImageView? {
        return itemIcon
    }

    fun getItemName(): TextView {
        return itemName
    }
}
