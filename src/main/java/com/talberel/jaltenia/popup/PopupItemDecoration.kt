/*
 * Draws thin dividers between rows of the popup list. getItemOffsets reserves dividerHeight above
 * every row except adapter position 0. onDraw fills exactly that gap with a rectangle in the light
 * or dark divider colour.
 */
package com.talberel.jaltenia.popup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtil
import util.DensityUtils
import u4.Res

internal class PopupItemDecoration(context: Context, isDark: Boolean, showIcon: Boolean) :
    RecyclerView.ItemDecoration() {

    private var leftInset = 0
    private var rightInset = 0
    private val dividerPaint: Paint
    private val dividerHeight: Int = DensityUtils.getDimension(context, Res.DIVIDER_HEIGHT)
    private val dividerColor: Int = DensityUtils.getColor(context, if (isDark) Res.DIVIDER_DARK else Res.DIVIDER_LIGHT)

    init {
        // Rows with icons get a wider side inset for the divider than text-only rows.
        leftInset = if (showIcon) DensityUtil.dpToPx(10) else DensityUtil.dpToPx(6)
        rightInset = if (showIcon) DensityUtil.dpToPx(10) else DensityUtil.dpToPx(6)
        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dividerColor }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Skipping position 0 leaves no line above the first row, so dividers only separate rows.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == 0) {
                continue
            }
            val left = child.paddingStart + leftInset
            val right = child.width - child.paddingEnd - rightInset
            // The rectangle fills the strip reserved above the child. It runs from the child's
            // start padding plus leftInset to its width minus end padding and rightInset.
            val top = child.top - dividerHeight
            val bottom = child.top
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
        }
    }
}
