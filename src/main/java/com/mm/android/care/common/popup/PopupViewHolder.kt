/*
 * Holds the name view and optional icon view of one popup row. A click on the row is reported to
 * the listener together with the item and the popup.
 */
package com.mm.android.care.common.popup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.care.common.R

internal class PopupViewHolder<T : PopupItem>(view: View, private val itemList:List<T>, private val hdPopup: IHDPopup, private val listener: HDPopup.OnPopItemClickListener<T>)
    : RecyclerView.ViewHolder(view) {

    /**
     * Null when the row was built without an icon.
     */
    val itemIcon: ImageView? = view.findViewById(R.id.hd_popup_item_icon)
    val itemName : TextView = view.findViewById(R.id.hd_popup_item_name)

    init {
        itemView.setOnClickListener {
            // The position is read when the click happens. NO_POSITION means the row is no longer
            // bound to an item, so the click is dropped.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position, itemList[position], hdPopup)
            }
        }
    }

}
