/*
 * Draws a filled circle, centred in the view, in the colour held by the color property. The view's
 * size comes from defaultSize alone, whatever size the parent proposes.
 */
package com.zalletia.frame.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import kotlin.math.min

class RatioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val defaultSize = 8.dp

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.style = Paint.Style.FILL }

    /**
     * The initializer assigns the field without running this setter. The Paint's own default
     * colour is also black, so the two match until color is next set.
     */
    var color = Color.BLACK
        set(color) {
            field = color
            paint.color = color
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2
        val centerY = height / 2
        // The radius is half the smaller side, using integer division. A 24×16 view gets its
        // centre at (12, 8) and a radius of 8, so the circle touches the top and bottom edges.
        val radius = min(centerX, centerY)
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width and height specs passed in by the parent are ignored.
        val size = makeMeasureSpec(defaultSize, EXACTLY)
        setMeasuredDimension(size, size)
    }
}
