package com.mm.android.care.common.widget.recyclerview.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list divider: a line of the given colour and height (pixels) under every row but the last,
 * as wide as the list, or at most [width] pixels when that is above 0.
 */
open class DefaultItemDecoration @JvmOverloads constructor(
    color: Int,
    private val width: Int = 0,
    private val height: Int = 1
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(0, 0, 0, if (position in 0 until count - 1) height else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val end = if (width > 0) minOf(right, left + width) else right
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= count - 1) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            canvas.drawRect(left.toFloat(), top.toFloat(), end.toFloat(), (top + height).toFloat(), paint)
        }
    }
}
