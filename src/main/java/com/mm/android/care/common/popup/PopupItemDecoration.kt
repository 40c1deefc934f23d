/*
 * Draws thin dividers between popup rows. getItemOffsets reserves dividerHeight above every row
 * except the one at adapter position 0. onDraw fills that gap with a rectangle in dividerColor,
 * inset from the row's padding.
 */
package com.mm.android.care.common.popup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.care.common.R
import com.mm.android.care.common.utils.dp

internal class PopupItemDecoration(context: Context, isDark : Boolean, showIcon : Boolean) : RecyclerView.ItemDecoration() {

    private val dividerHeight = 1.dp
    private val dividerColor = ContextCompat.getColor(context, R.color.HDUIColorN2Picker)
    /**
     * The side insets are 10dp when icons are shown and 6dp when they are not.
     */
    private var leftPadding = if (showIcon) 10.dp else 6.dp
    private var rightPadding = if (showIcon) 10.dp else 6.dp

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Uses the same test as getItemOffsets, so a rectangle is drawn only where space was
            // reserved. It spans from dividerHeight above the row's top down to the top itself.
            if (parent.getChildAdapterPosition(child) != 0) {
                c.drawRect(
                    child.paddingStart.toFloat() + leftPadding, child.top.toFloat() - dividerHeight,
                    child.width.toFloat() - child.paddingEnd - rightPadding, child.top.toFloat(),
                    paint
                )
            }
        }
    }
}
