/*
 * Holds the title view of a sidebar category row, looked up once when the holder is created.
 */
package com.ralrevel.add_device.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.ViewIds

class DeviceCatalogVH(@LayoutRes resId: Int, parent: ViewGroup) :
    QuickViewHolder(resId, parent) {
    val titleView: TextView = itemView.findViewById(ViewIds.title)
}
