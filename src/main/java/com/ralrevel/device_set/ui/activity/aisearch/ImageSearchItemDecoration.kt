/*
 * Spaces the image strip's items horizontally, pushes the item at the adapter's selectedIndex
 * further apart, and centres each measured item vertically inside the RecyclerView's measured
 * height.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ImageSearchItemDecoration(
    private val spacing: Int,
    private val activity: AISearchResultActivity
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // The first item gets no left gap and the last no right gap; a null adapter makes the last
        // index 0.
        outRect.left = if (position == 0) 0 else spacing
        outRect.right =
            if (position == (parent.adapter?.itemCount?.minus(1) ?: 0)) 0 else spacing
        // Any adapter that is not an ImageSearchAdapter yields -1, which matches no position, so
        // no item is boosted.
        val selectedIndex = (parent.adapter as? ImageSearchAdapter)?.selectedIndex ?: -1
        if (position == selectedIndex) {
            // Example: a content width of 1000 px gives a 100 px boost added to each side of the
            // selected item.
            val boost = (activity.contentWidthPx() * 0.1f).toInt()
            outRect.left += boost
            outRect.right += boost
        }
        val parentHeight = parent.measuredHeight
        val measuredHeight = view.measuredHeight
        // Before measuring, a fixed layout height is used; e.g. parent 300 and child 200 give 50
        // top and bottom. If neither height is known, top and bottom stay 0.
        val verticalPadding = when {
            measuredHeight == 0 && view.layoutParams.height > 0 ->
                (parentHeight - view.layoutParams.height) / 2
            measuredHeight > 0 -> (parentHeight - measuredHeight) / 2
            else -> return
        }
        outRect.top = verticalPadding
        outRect.bottom = verticalPadding
    }
}
