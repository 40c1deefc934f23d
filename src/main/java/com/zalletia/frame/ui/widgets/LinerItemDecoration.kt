/*
 * Draws a horizontal divider above every list item except the one at adapter position 0.
 * getItemOffsets opens a gap of dividerHeight above each such item, and onDraw paints into that
 * same gap. One shared Paint is recoloured for each rectangle: dividerColor for the inset middle
 * part, then commonColor for the left and right padding strips.
 */
package com.zalletia.frame.ui.widgets

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinerItemDecoration(
    val dividerColor: Int,
    val dividerHeight: Int
) :
    RecyclerView.ItemDecoration() {

    /**
     * Colour of the two side strips, so the padded ends of each divider gap are painted over
     * rather than left showing the background.
     */
    private val commonColor = Color.WHITE

    //左边留白距离
    private var leftPadding = 0.dp

    //右边留白距离
    private var rightPadding = 0.dp
    /**
     * One Paint is reused for all three rectangles, so its colour must be set right before each
     * drawRect.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item except position 0 gets the gap, so n items have n - 1 dividers and none sits
        // above the first.
        val adapterPosition = parent.getChildAdapterPosition(view)
        // 不是第一个的格子都设一个顶部的间距
        if (adapterPosition != 0) {
            outRect.top = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            //获取到当前的view
            val view = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(view)
            if (adapterPosition != 0) {
                //获取需要画横线的左右坐标
                val left = view.paddingStart.toFloat() + leftPadding
                // The rectangle fills exactly the gap opened in getItemOffsets, from dividerHeight
                // above the child's top down to its top.
                val top = view.top.toFloat() - dividerHeight
                // With a child width of 1080 and all paddings 0, the divider spans x 0 to 1080 and
                // both side strips have zero width.
                val right = view.width.toFloat() - view.paddingEnd - rightPadding
                val bottom = view.top.toFloat()
                // 改变颜色
                paint.color = dividerColor
                c.drawRect(
                    left,
                    top,
                    right,
                    bottom,
                    paint
                )

                paint.color = commonColor
                //画一个左边留白的横线
                c.drawRect(
                    0f,
                    top,
                    left,
                    bottom,
                    paint
                ) // 留白部分分割线颜色，默认白色
                //画一个右边留白的横线
                c.drawRect(
                    right,
                    top,
                    view.width.toFloat(),
                    bottom,
                    paint
                ) // 留白部分分割线颜色，默认白色
            }
        }
    }

}
