/*
 * Draws a rounded rectangle over its bounds in a colour picked from a ColorStateList by the
 * current drawable state. onStateChange swaps the paint colour and redraws only when that colour
 * changes, and setAlpha sets a base alpha that scales later state colours.
 */
package com.talberel.jaltenia.picker

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A rounded rectangle filled with a colour that follows the view's state (pressed, selected,
 * disabled), as the select layout and its rows use for their backgrounds.
 */
class ClipRect(private val colors: ColorStateList, private val radius: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colors.defaultColor }
    private val rect = RectF()
    /**
     * The alpha last given to setAlpha, 0 to 255; onStateChange multiplies each new colour's own
     * alpha by it.
     */
    private var baseAlpha = 255

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun isStateful(): Boolean = colors.isStateful

    override fun onStateChange(state: IntArray): Boolean {
        val newColor = colors.getColorForState(state, colors.defaultColor)
        if (newColor == paint.color) {
            return false
        }
        paint.color = newColor
        // Scales the colour's alpha by baseAlpha: a colour alpha of 128 with baseAlpha 128 gives
        // 128 * 128 / 255 = 64.
        paint.alpha = Color.alpha(newColor) * baseAlpha / 255
        invalidateSelf()
        return true
    }

    override fun setAlpha(alpha: Int) {
        baseAlpha = alpha
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * TRANSLUCENT because the rounded corners leave pixels of the bounds undrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
