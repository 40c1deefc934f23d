/*
 * Draws a one-pixel divider above every RecyclerView item except the one at adapter position 0.
 * getItemOffsets reserves a 1px gap at the top of each such item, and onDraw paints the divider
 * colour into exactly that gap, so both methods must use the same height.
 */
package com.ui.pop

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

//@pragma:管理RecyclerView每个Item的间隔线
/**
 * RecyclerView 分隔线装饰器。
 *
 * 在除首项外的每个 item 顶部绘制 1px 分隔线。
 */
class PopupItemDecoration(dividerColor: Int) : RecyclerView.ItemDecoration() {

    /**
     * onDraw reuses this paint for every call and only its colour is set, so drawRect fills the
     * whole 1px strip.
     */
    private val dividerPaint: Paint = Paint().apply {
        color = dividerColor
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position != 0) {
            // 为非首个 item 预留顶部分隔线空间。
            outRect.top = 1
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // This loops over attached child views only, so dividers are drawn just for the items
        // currently laid out, beneath the item views themselves.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != 0) {
                // 绘制顶部细分隔线。
                c.drawRect(
                    child.left.toFloat(),
                    child.top.toFloat() - 1,
                    child.right.toFloat(),
                    child.top.toFloat(),
                    dividerPaint
                )
            }
        }
    }
}
