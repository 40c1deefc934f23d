/*
 * Splits one spacing value across grid columns and rows, deriving each cell's column and row from
 * its adapter position.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ResultListGridDecoration(
    private val spanCount: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        if (itemCount <= 0) return

        val column = position % spanCount
        // Left plus right per column always totals spacing minus spacing/spanCount; e.g. spanCount
        // 3, spacing 30: column 0 gets 0/20, column 1 gets 10/10, column 2 gets 20/0.
        outRect.left = spacing * column / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        val row = position / spanCount
        // Rows round up, e.g. 7 items in 3 columns make 3 rows; top and bottom then split the same
        // way per row.
        val rowCount = (itemCount + spanCount - 1) / spanCount
        if (rowCount <= 0) return
        outRect.top = spacing * row / rowCount
        outRect.bottom = spacing - (row + 1) * spacing / rowCount
    }
}
