package com.mm.android.chb.playphone.views

import androidx.recyclerview.widget.DiffUtil

object OperationDiffCallback :
    DiffUtil.ItemCallback<StatusImageOperation>() {

    override fun areItemsTheSame(
        oldItem: StatusImageOperation,
        newItem: StatusImageOperation
    ): Boolean {
        // Rows are matched by id only, so changes to image or state update the existing
        // row.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: StatusImageOperation,
        newItem: StatusImageOperation
    ): Boolean {
        // A difference in any of these four fields rebinds the row. Other fields are ignored.
        return oldItem.imageRes == newItem.imageRes && oldItem.enabledDefault == newItem.enabledDefault && oldItem.isSelected == newItem.isSelected && oldItem.level == newItem.level
    }
}
