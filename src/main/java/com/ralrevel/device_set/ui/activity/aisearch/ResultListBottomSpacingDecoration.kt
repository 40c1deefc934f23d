/*
 * Adds a fixed bottom gap under every item except the last, using the state's item count so the
 * final item stays flush.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ResultListBottomSpacingDecoration(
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
        // Example: with 3 items, positions 0 and 1 get the gap and position 2 does not.
        if (position < state.itemCount - 1) {
            outRect.bottom = spacing
        }
    }
}
