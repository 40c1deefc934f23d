/*
 * Applies the same offset on all four sides of every item, so neighbours are separated by twice
 * the spacing while outer edges get it once.
 */
package com.ralrevel.device_set.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 为每个条目设置左、右、上、下四个边界偏移量
        outRect.left = horizontalSpacing
        // For example, a horizontalSpacing of 8 gives 16 px between columns and 8 px at the list's
        // left and right edges.
        outRect.right = horizontalSpacing
        outRect.top = verticalSpacing
        outRect.bottom = verticalSpacing
    }
}
