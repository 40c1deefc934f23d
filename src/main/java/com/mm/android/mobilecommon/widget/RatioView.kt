/*
 * Draws a filled, anti-aliased dot in a square of fixed size, 6dp on each side, whatever the
 * parent offers; setting color repaints it.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import util.DensityUtil

class RatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val defaultSize = DensityUtil.dp2px(6)

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * The setter copies the value into the paint and invalidates, so the next frame draws the new
     * color; the default is black.
     */
    var color: Int = Color.BLACK
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2
        val cy = height / 2
        // The radius is half the shorter side, so the circle fits the view: a 17x17 view gives
        // center 8,8 and radius 8 through integer division.
        val radius = Math.min(cx, cy)
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), paint)
    }

    /**
     * The parent's specs are never read.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 固定大小
        val finalWidth = MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY)
        val finalHeight = MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY)
        setMeasuredDimension(finalWidth, finalHeight)
    }
}
