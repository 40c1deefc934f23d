/*
 * Holds the title, nested device-type list and fold button of an expandable category row, each
 * looked up once when the holder is created.
 */
package com.ralrevel.add_device.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.ViewIds

class DeviceCatalogExpandVH(layoutId: Int, parent: ViewGroup) :
    QuickViewHolder(layoutId, parent) {
    val titleView = itemView.findViewById<TextView>(ViewIds.title)
    val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.typeList)

    val foldBtn = itemView.findViewById<TextView>(ViewIds.foldBtn)
}
