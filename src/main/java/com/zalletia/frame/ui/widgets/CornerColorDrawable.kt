/*
 * Draws a rounded rectangle in one colour inside its bounds, either filled or as an outline. The
 * paint is set up once from the constructor values: a positive strokeWidth turns it into an
 * outline of that width, otherwise it fills. Each draw recomputes the reused rect from the current
 * bounds and paints it with the same corner radius on both axes.
 */
package com.zalletia.frame.ui.widgets

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.zalletia.frame.utils.lazyFast

class CornerColorDrawable constructor(
    @ColorInt color: Int,
    private val cornerRadius: Float = getDp(2).toFloat(), private val strokeWidth: Float = 0F, private val paddingLeft: Float = 0F, private val paddingTop: Float = 0F, private val paddingRight: Float = 0F, private val paddingBottom: Float = 0F
) : Drawable() {

    /** The radius given in whole pixels, as most callers have it. */
    constructor(@ColorInt color: Int, cornerRadius: Int) : this(color, cornerRadius.toFloat())

    /**
     * Fill is the Paint default, so the style is changed only when there is a stroke.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = color
        if (strokeWidth > 0F) {
            it.style = Paint.Style.STROKE
            it.strokeWidth = strokeWidth
        }
    }

    /**
     * A single RectF is reused across draws, so drawing allocates nothing.
     */
    private val rect: RectF by lazyFast { RectF() }

    override fun draw(canvas: Canvas) {
        // A stroke is centred on its path, so it is inset by half its width. E.g. stroke 2 on
        // bounds 0..100 gives 1..99. Each padding moves its edge inward.
        if (strokeWidth > 0F) {
            rect.set(
                bounds.left + paddingLeft + strokeWidth / 2,
                bounds.top + paddingTop + strokeWidth / 2,
                bounds.right - paddingRight - strokeWidth / 2,
                bounds.bottom - paddingBottom - strokeWidth / 2
            )
        } else {
            // Without a stroke, the rect is the bounds as they stand.
            rect.set(bounds)
        }
        canvas.drawRoundRect(
            rect,
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    /**
     * Setting the paint's alpha replaces the alpha part of the colour given in the constructor.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always reported as translucent, whatever the colour, since the rounded corners leave pixels
     * uncovered.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

}
