/*
 * A replacement span that draws a drawable at its intrinsic size and reserves that width plus
 * marginPx in the line.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

class MarginDrawableSpan(
    private val drawable: Drawable,
    context: Context,
    private val marginPx: Int,
    private val isRtl: Boolean,
) : ReplacementSpan() {

    init {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    /**
     * Example: a 24px-wide icon with marginPx 24 reserves 48px; the font metrics are left
     * unchanged.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ) = drawable.intrinsicWidth + marginPx

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Aligns the drawable's bottom with the bottom of the line.
        val transY = bottom - drawable.bounds.bottom
        // ✅ 处理 RTL 和 LTR
        val is_rtl = isRtl
        // In RTL the added offset works out to 0, so the icon starts at x and the margin trails
        // it; in LTR the margin comes first.
        val transX =
            x + if (is_rtl) ((drawable.intrinsicWidth + marginPx) - drawable.intrinsicWidth - marginPx).toFloat() else marginPx.toFloat()

        canvas.save()
        canvas.translate(transX, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }


}
