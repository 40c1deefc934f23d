/*
 * Separates RecyclerView rows with 1dp lines drawn in gaps reserved above every row except adapter
 * position 0. getItemOffsets opens the gap, and onDraw fills it on each pass. The fill is a
 * divider-colored line inset 16dp plus padding from both sides, with white filling the insets.
 */
package com.zalletia.frame.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.frame.R

class FrameItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerHeight = getDp(1)
    private val dividerColor = ContextCompat.getColor(context, R.color.HDUIColorN2Picker)
    private val commonColor = Color.WHITE
    private var leftPaddingDp = getDp(16)
    private var rightPaddingDp = getDp(16)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns -1 for a row with no adapter position, and such a row
        // also gets the gap.
        if (position != 0) {
            outRect.top = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != 0) {
                // Horizontal bounds use only the child's padding and width, measured from x 0:
                // with width 360, no padding and getDp(16) equal to 16, gray covers 16 to 344 and
                // white covers 0 to 16 and 344 to 360.
                val left = child.paddingStart + leftPaddingDp.toFloat()
                val top = (child.top - dividerHeight).toFloat()
                val right = (child.width - child.paddingEnd - rightPaddingDp).toFloat()
                val bottom = child.top.toFloat()

                paint.color = dividerColor
                c.drawRect(left, top, right, bottom, paint)

                paint.color = commonColor
                c.drawRect(0f, top, left, bottom, paint)
                c.drawRect(right, top, child.width.toFloat(), bottom, paint)
            }
        }
    }
}
