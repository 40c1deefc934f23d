/*
 * Draws a solid divider below each RecyclerView item. getItemOffsets reserves height pixels under
 * every item, and onDraw fills that band with the paint color, inset by the parent's padding plus
 * paddingStart and paddingEnd.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CustomDividerItemDecoration(
    private val height: Int = 2,
    private val driverColor: Int = Color.LTGRAY,
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0
) : RecyclerView.ItemDecoration() {
    
    private val paint = Paint().apply {
        color = driverColor
        isAntiAlias = true
    }
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }
    
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // E.g. width 1080, no parent padding, paddingStart 32 and paddingEnd 16 give left 32 and
        // right 1064.
        val left = parent.paddingLeft + paddingStart
        val right = parent.width - parent.paddingRight - paddingEnd
        
        // Every visible child gets a line in its reserved space.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // E.g. bottom 200 and bottomMargin 8 with height 2 fill rows 208 to 210, exactly the
            // space reserved above.
            val top = child.bottom + params.bottomMargin
            val bottom = top + height
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
