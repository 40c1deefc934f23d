package com.talberel.jaltenia.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view with a point indicator (a dot, e.g. "new") at its top right corner:
 * setPointIndicator(colour, diameter in px); colour 0 and size 0 hide it.
 */
class PointTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pointSize = 0f

    fun setPointIndicator(color: Int, size: Float) {
        pointPaint.color = color
        pointSize = size
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pointSize > 0 && pointPaint.color != 0) {
            canvas.drawCircle(width - pointSize / 2, pointSize / 2, pointSize / 2, pointPaint)
        }
    }
}
