/*
 * Draws a rounded card in cardBackground color behind its child, with a blurred cardShadow halo
 * around it; the 12dp padding insets both the card and the child so the blur has room to show.
 */
package com.ui.pop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.widget.FrameLayout
import app.ext.colorOf
import app.ext.dimenToFloat
import com.ralrevel.common.ColorIds
import com.ralrevel.common.DimenIds

class SoftShadowCardWrapper(context: Context) : FrameLayout(context) {

    private val cornerRadius: Float = DimenIds.popupCornerRadius.dimenToFloat()
    private val shadowRadius: Float = 8f
    private val paddingDp: Float = 12f

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorIds.cardBackground.colorOf(context)
        // Inside the Paint's apply block this call goes to the view, putting it on a software
        // layer; setShadowLayer on shapes is not drawn under hardware acceleration on older
        // Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, this)
    }

    init {
        // ViewGroups skip onDraw by default, so without this the card would not be drawn.
        setWillNotDraw(false)
        val padding = (paddingDp * resources.displayMetrics.density).toInt()
        setPadding(padding.coerceAtLeast(0), padding.coerceAtLeast(0),
            padding.coerceAtLeast(0), padding.coerceAtLeast(0))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyShadow()
    }

    private fun applyShadow() {
        // 8dp at density 3 gives a 24px blur with zero offset, so it spreads evenly on all sides.
        val radiusPx = shadowRadius * resources.displayMetrics.density
        shadowPaint.setShadowLayer(radiusPx, 0f, 0f, ColorIds.cardShadow.colorOf(context))
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val rect = RectF(left, top, right, bottom)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint)
    }

    companion object
}
