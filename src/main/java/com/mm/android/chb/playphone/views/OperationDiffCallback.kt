package com.mm.android.chb.playphone.views

import androidx.recyclerview.widget.DiffUtil

object OperationDiffCallback :
    DiffUtil.ItemCallback<StatusAnimationOperation>() {

    override fun areItemsTheSame(
        oldItem: StatusAnimationOperation,
        newItem: StatusAnimationOperation
    ): Boolean {
        // Rows are matched by operationId only, so changes to image or state update the existing
        // row.
        return oldItem.operationId == newItem.operationId
    }

    override fun areContentsTheSame(
        oldItem: StatusAnimationOperation,
        newItem: StatusAnimationOperation
    ): Boolean {
        // A difference in any of these four fields rebinds the row. Other fields are ignored.
        return oldItem.imageRes == newItem.imageRes && oldItem.isEnabled == newItem.isEnabled && oldItem.isSelected == newItem.isSelected && oldItem.imageLevel == newItem.imageLevel
    }
}
