/*
 * A Drawable that fills one rounded rectangle and then outlines it, with a separate paint for each
 * layer. Alpha and the color filter are applied to both paints.
 */
package com.zalletia.frame.ui.widgets

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Background of the company authentication badge: a rounded rectangle filled with bgColor and
 * outlined in the status text's color.
 */
class AuthStateView(
    @ColorInt bgColor: Int,
    private val cornerRadius: Int,
    private val strokeWidth: Int,
    @ColorInt strokeColor: Int
) : Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = bgColor }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = strokeColor
        it.style = Paint.Style.STROKE
        it.strokeWidth = strokeWidth.toFloat()
    }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        // A stroke is centered on its path, so insetting by half its width keeps the outline
        // inside the bounds. For example, width 2 in bounds 0..100 draws the path at 1..99.
        val inset = strokeWidth / 2F
        rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
        // The fill is drawn first so the stroke paints over its edge.
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), fillPaint)
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), strokePaint)
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because the corners outside the rounded rectangle stay transparent.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
