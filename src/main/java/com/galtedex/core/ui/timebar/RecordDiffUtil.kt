/*
 * Gives RecyclerView's list diffing its identity and content checks for RecordFileInfo rows, so an
 * adapter can tell which rows moved, stayed or need rebinding.
 */
package com.galtedex.core.ui.timebar

import androidx.recyclerview.widget.DiffUtil

object RecordDiffUtil : DiffUtil.ItemCallback<RecordFileInfo>() {

    override fun areItemsTheSame(oldItem: RecordFileInfo, newItem: RecordFileInfo): Boolean {
        // Data class equality compares only start, end and isTitle, so two rows are the same item
        // whenever those three match.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: RecordFileInfo, newItem: RecordFileInfo): Boolean {
        // Title rows never count as unchanged, so they are always rebound; other rows rebind only
        // when startTime, fileDuration or isSelected differ.
        return if (oldItem.isTitle || newItem.isTitle) {
            false
        } else {
            oldItem.startTime == newItem.startTime
                    && oldItem.fileDuration == newItem.fileDuration
                    && oldItem.isSelected == newItem.isSelected
        }
    }
}
