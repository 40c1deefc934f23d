/*
 * Holds the binding of one inflated record type row, so the adapter reaches that row's views
 * through getBinding instead of looking them up.
 */
package com.mm.android.chb.playphone.playback.dialog

import androidx.recyclerview.widget.RecyclerView
import com.mm.android.chb.playmodule.databinding.ItemPlaybackRecordTypeBinding

class RecordTypeViewHolder(private val binding: ItemPlaybackRecordTypeBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun getBinding(): ItemPlaybackRecordTypeBinding {
        return binding
    }
}
