/*
 * Draws a rounded, filled background card behind a single content frame, with an optional
 * two-layer drop shadow. The container's own padding reserves room around the card for the shadow
 * to spread, and onDraw paints the card inside that padded rectangle. Callers place their views
 * inside contentRoot. Its padding switches between resource-defined insets and none through
 * setDefaultPadding.
 */
package com.jaltenia.sdk.widget.popwindownew

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import bg.ColorIds
import bg.DimenIds
import kotlin.math.roundToInt

class HuaPopWindowV3Container(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val bgColor: Int = ContextCompat.getColor(context, ColorIds.popWindowBackground)
    private val density = resources.displayMetrics.density
    /**
     * Main shadow: a 12dp blur, offset 3dp downward, in black at alpha 51 of 255.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        setShadowLayer(12 * density, 0f, 3 * density,
            Color.argb(51, 0, 0, 0))
    }
    /**
     * Secondary, tighter shadow: a 3dp blur shifted 3dp to the right, at alpha 41.
     */
    private val shadowPaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        setShadowLayer(3 * density, 3 * density, 0f,
            Color.argb(41, 0, 0, 0))
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
    }

    private val cornerRadius: Float = resources.getDimension(DimenIds.popWindowCornerRadius)
    var rect: RectF = RectF()
    /**
     * The shadow insets are asymmetric. At density 2 they are 24, 18, 24 and 30 px, which leaves
     * the most room below, where the main shadow is offset.
     */
    val shadowPaddingLeft = (12 * density).roundToInt()
    val shadowPaddingTop = (9 * density).roundToInt()
    val shadowPaddingRight = (12 * density).roundToInt()
    val shadowPaddingBottom = (15 * density).roundToInt()
    val contentRoot: ViewGroup
    private var showShadow: Boolean = true
    private var defaultPadding: Boolean = true

    init {
        // FrameLayout skips onDraw by default. Without this call, the card and its shadow would
        // never be painted.
        setWillNotDraw(false)
        // Shadow layers on shapes other than text need software rendering on older Android
        // versions, so the whole view draws in a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setPadding(shadowPaddingLeft, shadowPaddingTop, shadowPaddingRight, shadowPaddingBottom)

        contentRoot = FrameLayout(context)
        // Must run after contentRoot is assigned, because it pads that frame.
        applyContentPadding()
        addView(contentRoot, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ))
    }

    private fun applyContentPadding() {
        if (defaultPadding) {
            val h = resources.getDimensionPixelSize(DimenIds.popWindowPaddingHorizontal)
            val v = resources.getDimensionPixelSize(DimenIds.popWindowPaddingVertical)
            contentRoot.setPadding(h, v, h, v)
        } else {
            contentRoot.setPadding(0, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Recomputed on every draw from the current size, so the card follows layout changes. For
        // example, a 200x100 px view with 24/18/24/30 padding gives a rect from (24,18) to
        // (176,70).
        rect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
        if (showShadow) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint2)
        }
        // Children draw after onDraw, so the content always sits on top of the filled card.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        super.onDraw(canvas)
    }

    fun setDefaultPadding(value: Boolean) {
        // Returns early when the value is unchanged, so the padding is not reapplied.
        if (defaultPadding != value) {
            defaultPadding = value
            applyContentPadding()
        }
    }
}
