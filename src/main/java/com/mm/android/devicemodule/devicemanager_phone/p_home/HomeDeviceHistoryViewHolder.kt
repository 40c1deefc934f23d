/*
 * Shows one saved history string as a row and hands that same string to the listener when the row
 * or its delete icon is tapped.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resources6.ResourceIds

class HomeDeviceHistoryViewHolder(
    view: View,
    private val onSearchItemClickListener: TabSelectionListener
) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById(ResourceIds.tv_title)
    private val deleteView: View = view.findViewById(ResourceIds.iv_delete)

    fun bind(data: String) {
        titleView.text = data
        // Row taps go to onTabUnselected and delete-icon taps go to onTabSelected, so the listener
        // tells the two actions apart by which method is called.
        itemView.setOnClickListener {
            onSearchItemClickListener.onTabUnselected(data)
        }
        deleteView.setOnClickListener {
            onSearchItemClickListener.onTabSelected(data)
        }
    }
}
