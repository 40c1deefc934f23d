/*
 * Separates RecyclerView rows with 12 dp bands in a theme color, skipping the first item.
 * getItemOffsets reserves a gap above each later row, and onDraw paints a rectangle into exactly
 * that gap, inset 6 dp on each side.
 */
package com.zalletia.frame.ui.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.frame.R
import com.zalletia.frame.ui.widgets.getDp

class SiteItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerHeight = 12.getDp()

    private val dividerColor = ContextCompat.getColor(context, R.color.HDUIColorN2Picker)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
    }

    private var leftPadding = 6.getDp()

    private var rightPadding = 6.getDp()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Adapter position 0 gets no gap, so no band appears above the first item.
        if (position != 0) {
            outRect.top = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount

        // Only attached children are visited, so bands are drawn just for rows currently on
        // screen.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != 0) {
                // Example: with dividerHeight 36 px, a child at top 500 gets a band from y 464 to
                // 500. Its x span runs from paddingStart plus leftPadding to width minus
                // paddingEnd minus rightPadding, measured from 0 rather than from child.left.
                c.drawRect(
                    child.paddingStart.toFloat() + leftPadding,
                    child.top.toFloat() - dividerHeight,
                    child.width.toFloat() - child.paddingEnd - rightPadding,
                    child.top.toFloat(),
                    paint
                )
            }
        }
    }


}
