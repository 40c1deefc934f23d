/*
 * Compares plain strings for a ListAdapter. Equal strings count as the same item with the same
 * contents, so an edited string counts as a removal plus an insertion.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import androidx.recyclerview.widget.DiffUtil

object HistoryDiffUtil: DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

}
