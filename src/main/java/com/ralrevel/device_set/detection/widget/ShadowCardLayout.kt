/*
 * A FrameLayout that paints one rounded rectangle behind its children with a blurred shadow around
 * it, inset by its padding so the shadow has room to show. Shadow radius, corner radius and the
 * four insets are read from attributes in pixels and stored in dp. updateShadow converts the
 * radius back into pixels for the paint's shadow layer. updatePadding rounds the insets up to
 * whole pixels for setPadding, and onDraw uses that padding as the rectangle's bounds.
 * setNoShadowWithBackgroundColor switches to a flat, square-cornered fill over the whole view.
 */
package com.ralrevel.device_set.detection.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import resources4.ColorIds
import resources4.ResStyleable
import kotlin.math.ceil

class ShadowCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private var shadowRadius = 8f // 阴影大小
    private var cornerRadius = 8f // 圆角大小
    /**
     * These dp fields share names with View's padding properties, so inside this class paddingTop
     * and the others mean the dp values. onDraw reads the applied pixel padding through
     * getPaddingLeft() and the other getters.
     */
    private var paddingTop = 4f
    private var paddingBottom = 4f
    private var paddingLeft = 4f
    private var paddingRight = 4f
    private var noShadow = false
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        // The same paint both fills the card and casts the shadow, so its colour is the card's
        // background.
        it.color = resources.getColor(ColorIds.white)
    }

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, ResStyleable.ShadowCardLayout, defStyle, 0)
            // getDimension returns pixels, and dividing by density stores dp. An absent attribute
            // falls back to the default in pixels, so at density 3 the default 8 dp becomes 24 px
            // and then 8 again.
            shadowRadius = ta.getDimension(ResStyleable.ShadowCardLayout_shadowRadius, dpToPx(shadowRadius)) / resources.displayMetrics.density
            paddingTop = ta.getDimension(ResStyleable.ShadowCardLayout_paddingTop, dpToPx(paddingTop)) / resources.displayMetrics.density
            paddingBottom = ta.getDimension(ResStyleable.ShadowCardLayout_paddingBottom, dpToPx(paddingBottom)) / resources.displayMetrics.density
            paddingLeft = ta.getDimension(ResStyleable.ShadowCardLayout_paddingLeft, dpToPx(paddingLeft)) / resources.displayMetrics.density
            paddingRight = ta.getDimension(ResStyleable.ShadowCardLayout_paddingRight, dpToPx(paddingRight)) / resources.displayMetrics.density
            cornerRadius = ta.getDimension(ResStyleable.ShadowCardLayout_cornerRadius, dpToPx(cornerRadius)) / resources.displayMetrics.density
            ta.recycle()
        }
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint) // 必须启用软件渲染才能显示阴影

        // ViewGroups skip onDraw unless this flag is cleared, so the card would never be painted
        // without it.
        setWillNotDraw(false) // 需要重写 onDraw

        // Both updates run after the attributes are read, because they convert the stored dp
        // values.
        updateShadow()

        updatePadding()
    }

    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    /**
     * Rounding up keeps the inset at least the requested size: 4 dp at density 2.625 is 10.5 px
     * and becomes 11.
     */
    private fun dpToPxCeil(dp: Float) = ceil(dpToPx(dp).toDouble()).toFloat()

    private fun updatePadding() {
        if (noShadow) setPadding(0, 0, 0, 0)
        else setPadding(
            dpToPxCeil(paddingLeft).toInt(),
            dpToPxCeil(paddingTop).toInt(),
            dpToPxCeil(paddingRight).toInt(),
            dpToPxCeil(paddingBottom).toInt(),
        )
    }

    private fun updateShadow() {
        if (noShadow) {
            // A zero radius removes the shadow layer from the paint.
            shadowPaint.setShadowLayer(
                0f, 0f, 0f, 0
            )
        } else {
            // Zero offsets spread the blur evenly on all four sides of the rectangle.
            shadowPaint.setShadowLayer(
                dpToPx(shadowRadius),
                0f, 0f,
                resources.getColor(ColorIds.black)
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Square corners go with the flat mode; otherwise the dp corner radius is converted to
        // pixels for this density.
        val scaledCornerRadius = if (noShadow) 0f else dpToPx(cornerRadius)

        // 使用 View 实际生效的内边距（像素）
        canvas.drawRoundRect(
            RectF(
                getPaddingLeft().toFloat(),
                getPaddingTop().toFloat(),
                width.toFloat() - getPaddingRight(),
                height.toFloat() - getPaddingBottom()
            ),
            scaledCornerRadius,
            scaledCornerRadius,
            shadowPaint
        )
    }



    /**
     * With zero padding and zero corner radius, the fill covers the whole view edge to edge. No
     * method in this class sets noShadow back to false.
     */
    fun setNoShadowWithBackgroundColor(color: Int) {
        noShadow = true
        shadowPaint.color = color
        // 也可动态设 cornerRadius、padding 等
        cornerRadius = 0f
        updateShadow()
        updatePadding()
        invalidate()
    }
}
