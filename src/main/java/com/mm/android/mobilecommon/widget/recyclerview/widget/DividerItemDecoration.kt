/*
 * Draws a 1dp line in the list-line colour above every item except adapter position 0.
 * getItemOffsets reserves 1dp at the top of each such item, and onDraw fills exactly that strip.
 * The strip runs from leftMargin to the child's width minus rightMargin, and both margins default
 * to 0.
 */
package com.mm.android.mobilecommon.widget.recyclerview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mm.android.mobilecommon.R

import util.DensityUtil

class DividerItemDecoration @JvmOverloads constructor(
    context: Context,
    private val leftMargin: Int = DensityUtil.dp2px(0),
    private val rightMargin: Int = DensityUtil.dp2px(0)
) : RecyclerView.ItemDecoration() {

    private val dividerHeight: Float = DensityUtil.dp2px(1).toFloat()
    private val dividerColor = ContextCompat.getColor(context, R.color.color_common_all_list_line_bg)
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only position 0 skips the gap, so the first item sits flush. NO_POSITION (-1) is not 0,
        // so such a view still gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = dividerHeight.toInt()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            // This skip must match getItemOffsets; otherwise a line would be drawn over the first
            // item's content.
            if (parent.getChildAdapterPosition(child) == 0) {
                continue
            }
            val left: Float = leftMargin.toFloat()
            // The rectangle covers the reserved strip just above the child. For example, child.top
            // 101 with a 1px divider gives top 100 and bottom 101.
            val top: Float = child.top - dividerHeight
            // The right edge is taken from the child's width, measured from the canvas origin as
            // left is.
            val right: Float = child.width - rightMargin.toFloat()
            val bottom: Float = child.top.toFloat()
            paint.color = dividerColor
            c.drawRect(left, top, right, bottom, paint)
        }
    }
}
