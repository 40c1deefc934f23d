/*
 * Adds to ListAdapter a position classifier used to pick card-shaped row backgrounds.
 */
package com.zalletia.frame.ui.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zalletia.frame.beans.NoMore

abstract class BaseFrameAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    protected fun getItemMode(position: Int, dataList: List<Any>): Int {
        // A NoMore footer takes the last slot, so the last card sits at itemCount - 2; e.g. 6 rows
        // with NoMore: position 4 gives -1, and itemCount 2 gives -2.
        val offset = if (dataList.contains(NoMore)) 2 else 1
        return if (position == itemCount - offset) {
            if (itemCount == offset) -2 else -1
        } else {
            position
        }
    }
}
