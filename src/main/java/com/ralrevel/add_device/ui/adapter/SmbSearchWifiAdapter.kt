/*
 * Shows the SSID of each SmbWifiData item in the itemSmbSearchWifi row layout; this adapter sets
 * no click handling.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.utils.SmbWifiData

internal class SmbSearchWifiAdapter : BaseQuickAdapter<SmbWifiData, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        wifi: SmbWifiData?,
    ) {
        // Only the SSID is bound, and a null item is skipped without touching the row.
        if (wifi != null) {
            holder.setText(ViewIds.tvSsid, wifi.ssid)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(LayoutIds.itemSmbSearchWifi, parent)
    }
}
