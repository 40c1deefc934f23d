/*
 * Adds a fixed gap below every RecyclerView item and one above the first item, so the list has
 * equal spacing at its edges and between items.
 */
package com.galtedex.core.ui.span

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项之间的间距装饰
 */
class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing
        // Layout position is used, so the top gap goes to whichever item is currently laid out
        // first.
        if (parent.getChildLayoutPosition(view) == 0) {
            //第一个item留出顶部spacing的空隙
            outRect.top = spacing
        }
    }
}
