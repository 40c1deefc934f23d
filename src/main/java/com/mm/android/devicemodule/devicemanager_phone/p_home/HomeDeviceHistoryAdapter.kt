/*
 * Shows history strings in a RecyclerView, diffed by HistoryDiffUtil when a new list is submitted.
 * Each row inflates item_home_device_history into a HomeDeviceHistoryViewHolder that shares one
 * click listener, and binding passes the row's string to that holder.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import resources.LayoutRes

class HomeDeviceHistoryAdapter(private val onSearchItemClickListener: TabSelectionListener): ListAdapter<String, HomeDeviceHistoryViewHolder>(HistoryDiffUtil) {
    override fun onBindViewHolder(holder: HomeDeviceHistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeDeviceHistoryViewHolder {
        return HomeDeviceHistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_home_device_history, parent, false),
            onSearchItemClickListener
        )
    }
}
