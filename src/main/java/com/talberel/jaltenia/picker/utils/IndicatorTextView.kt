/*
 * A tab-style text label that, when selected, switches to the selected text colour and draws a
 * rounded bar along its bottom edge. onLayout recomputes the bar rectangle from the view's current
 * size, and onDraw paints it only while isSelected is true. The paint is set up once in init.
 */
package com.talberel.jaltenia.picker.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import util.DensityUtil
import u4.ColorRes2

class IndicatorTextView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint()
    private val rect = RectF()

    init {
        paint.apply {
            color = ContextCompat.getColor(context, ColorRes2.INDICATOR)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        // The bottom padding keeps the text clear of the bar that onLayout places at the bottom
        // edge.
        setPadding(0, 0, DensityUtil.dpToPx(0), DensityUtil.dpToPx(10))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isSelected) {
            canvas.drawRoundRect(rect, DensityUtil.dpToPxF(2f), DensityUtil.dpToPxF(2f), paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = measuredWidth
        rect.left = DensityUtil.dpToPxF(5f)
        // bottom - top is the view's own height, so the bar runs from dpToPxF(3f) above the bottom
        // edge down to the edge, inset by dpToPxF(5f) on each side.
        rect.top = (bottom - top) - DensityUtil.dpToPxF(3f)
        rect.right = width - DensityUtil.dpToPxF(5f)
        rect.bottom = (bottom - top) + 0f
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setTextColor(
            ContextCompat.getColor(
                context,
                if (selected) ColorRes2.SELECTED_TEXT else ColorRes2.UNSELECTED_TEXT
            )
        )
    }
}
