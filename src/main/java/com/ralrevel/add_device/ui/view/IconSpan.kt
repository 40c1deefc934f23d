package com.ralrevel.add_device.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Helper for rendering an icon inside a headline.
 * @param isRtl whether the margin goes after the icon instead of before it.
 */
internal class IconSpan(
    private val drawable: Drawable,
    context: Context,
    private val marginPx: Int,
    private val isRtl: Boolean,
) : ReplacementSpan() {

    /**
     * Bounds are fixed once at the intrinsic size, and draw() reads bounds.bottom.
     */
    init {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    /**
     * The reserved width covers the icon plus its margin, for example 24 + 8 = 32 px.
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
        // Line bottom 40 with icon height 24 gives tranY 16. For RTL, left works out to x; for LTR
        // it is x + marginPx.
        val tranY = bottom - drawable.bounds.bottom // Bottom-aligned icon
        // The margin sits before the icon in LTR and after it in RTL.
        val left = x + if (isRtl) drawable.intrinsicWidth + marginPx - drawable.intrinsicWidth  - marginPx else marginPx
        // save() and restore() keep the translation from shifting the text drawn after the span.
        canvas.save()
        canvas.translate(left, tranY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
