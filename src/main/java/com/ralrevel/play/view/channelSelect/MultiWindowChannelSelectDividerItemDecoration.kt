/*
 * Adds spacing around the grid cells of the sectioned channel list, working out each cell's row
 * and column from its index within its section. In vertical grids, a section's outer edges (first
 * row, first and last column, last row) get the full 16dp spacing, and inner edges get a half or a
 * quarter of it. In horizontal grids, left and right always get the full spacing. Positions not in
 * the adapter, or for which w returns zero, get no offset.
 */
package com.ralrevel.play.view.channelSelect

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.extensions.dpIntToPx
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

internal class MultiWindowChannelSelectDividerItemDecoration(private val channelSectionAdapter: SectionedRecyclerViewAdapter) :
    RecyclerView.ItemDecoration() {

    private val itemSpacing = 16.dpIntToPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Spacing needs the span count, so layout managers other than a grid leave the default
        // offsets.
        val gridLayoutManager = parent.layoutManager as? GridLayoutManager ?: return

        // 获取列数
        val spanCount = gridLayoutManager.spanCount
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (childAdapterPosition > -1 && channelSectionAdapter.w(childAdapterPosition) != 0) {
            // The last-row test uses one less than the value u() returns for the section at this
            // position.
            val itemCountBySectionIndex = channelSectionAdapter.v(childAdapterPosition).u() - 1
            // 被除数
            val dividend = channelSectionAdapter.r(childAdapterPosition)
            // Example: with 3 spans and index 4, the column is 1 and the row is 1.
            val column = dividend % spanCount
            val row = dividend / spanCount
            val margin = itemSpacing

            if (gridLayoutManager.orientation == GridLayoutManager.VERTICAL) {
                outRect.top = if (row != 0) margin / 2 else margin // 顶部
                if (column == 0) {
                    //第一列
                    outRect.left = margin
                } else {
                    outRect.left = margin / 4
                }

                // Ceiling division: 7 cells in 3 spans gives (7+2)/3 = 3 rows, so only cells in
                // row 2 get the full bottom margin.
                val lastRow = (itemCountBySectionIndex + spanCount - 1) / spanCount
                if (lastRow == row + 1) {
                    //最后一行
                    outRect.bottom = margin
                } else {
                    outRect.bottom = margin / 2
                }

                if (column + 1 == spanCount) {
                    //最后一列
                    outRect.right = margin
                } else {
                    outRect.right = margin / 4
                }
            } else {
                // Here the column value runs along the span axis: the first span index gets no top
                // spacing and the last span index gets no bottom spacing.
                outRect.left = margin
                outRect.right = margin
                //顶部
                outRect.top = if (column == 0) 0 else margin
                //底部
                outRect.bottom = if (column == spanCount - 1) 0 else margin
            }
        }
    }
}
