/*
 * While measuring under a height that is not exact, this measures the first item once, multiplies
 * its height by the row count, adds the gaps between rows, and hands the total to
 * GridLayoutManager as an exact height.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * GridLayoutManager that, when its height is not fixed, sizes itself to fit all rows
 * from the first child's height plus the spacing between rows, capped at the available height.
 */
internal class RowSpacingGridLayoutManager(
    context: Context,
    spanCount: Int,
    private val rowSpacing: Int,
) : GridLayoutManager(context, spanCount) {

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        val itemCount = itemCount

        // An exact parent height or an empty list needs no estimate, so the stock measurement
        // runs.
        if (heightMode == View.MeasureSpec.EXACTLY || itemCount <= 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }

        try {
            val childView = recycler.getViewForPosition(0)
            // Every row is taken to be as tall as this first item.
            measureChild(childView, 0, 0)
            val childHeight = getDecoratedMeasuredHeight(childView)
            recycler.recycleView(childView)

            // Ceiling division: 7 items over 3 spans give (7 + 2) / 3 = 3 rows. With 100 px items
            // and 8 px spacing, the height is 300 + 16 = 316, or 250 if the spec allows only 250.
            val rows = (itemCount + spanCount - 1) / spanCount
            val spacingHeight = if (rows > 1 && rowSpacing > 0) (rows - 1) * rowSpacing else 0
            val newHeight = (childHeight * rows) + spacingHeight
            val finalHeight = if (heightSize > 0) newHeight.coerceAtMost(heightSize) else newHeight
            val newHeightSpec = View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY)
            super.onMeasure(recycler, state, widthSpec, newHeightSpec)
        } catch (e: IndexOutOfBoundsException) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        }
    }
}
