/*
 * A span that draws its drawable so the drawable's vertical middle sits at the middle of the
 * font's ascent-to-descent box, not on the baseline.
 */
package com.ralrevel.add_device.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // Centers the drawable on the text line around the baseline
        val transY: Int = ((fm.descent + y + y + fm.ascent) / 2
                ) - drawable.bounds.bottom / 2
        // Example: ascent -28, descent 8, baseline y 100 and bounds bottom 40 give (8+200-28)/2 -
        // 20 = 70, so the drawable spans 70 to 110 around the text's middle at 90.
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
