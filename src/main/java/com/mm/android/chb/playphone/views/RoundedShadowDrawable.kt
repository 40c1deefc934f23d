/*
 * Paints a filled shape with a shadow behind its host view, square on top and rounded at the
 * bottom. The shape is sized from the view's measured size, not from the drawable's bounds.
 * setBottomCornerRadius changes the bottom radius at runtime by rewriting the radii that draw
 * uses.
 */
package com.mm.android.chb.playphone.views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

class RoundedShadowDrawable(private val view: View) : Drawable() {

    private val resources = view.context.resources
    private val shadowRadius = resources.getDimensionPixelSize(R.dimen.shadow_radius).toFloat()
    private val cornerRadius =
        resources.getDimensionPixelSize(R.dimen.corner_radius).toFloat()

    private var bottomCornerRadius = cornerRadius

    fun getCornerRadius() = cornerRadius

    /**
     * Entries 4 to 7 of cornerRadii are the x and y radii of the bottom-right and bottom-left
     * corners; the top corners stay 0.
     */
    fun setBottomCornerRadius(value: Float) {
        bottomCornerRadius = value
        (4..7).forEach { index ->
            cornerRadii[index] = value
        }
        invalidateSelf()
    }

    private val cornerRadii = floatArrayOf(
        0f, 0f, 0f, 0f,
        cornerRadius, cornerRadius, cornerRadius, cornerRadius
    )
    private val path = Path()
    private val bounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = color(R.color.drawable_fill)
        setShadowLayer(shadowRadius, 0f, 0f, color(R.color.drawable_shadow))
    }

    private fun color(colorRes: Int) = ContextCompat.getColor(view.context, colorRes)

    override fun draw(canvas: Canvas) {
        val fullWidth = view.measuredWidth.toFloat()
        val fullHeight = view.measuredHeight.toFloat()
        // With rounded bottom corners, the shape stops shadowRadius short of the bottom edge: a
        // height of 100px with an 8px radius gives 92px. With a bottom radius of 0, the shape
        // fills the full height.
        val paddingHeight = if (bottomCornerRadius == 0f) 0f else shadowRadius

        bounds.set(0f, 0f, fullWidth, fullHeight - paddingHeight)
        path.reset()
        path.addRoundRect(bounds, cornerRadii, Path.Direction.CW)

        canvas.drawPath(path, paint)
    }

    /**
     * The alpha and color filter values are ignored; both calls only trigger a redraw.
     */
    override fun setAlpha(alpha: Int) {
        invalidateSelf()
    }

    override fun setColorFilter(filter: ColorFilter?) {
        invalidateSelf()
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
