/*
 * Dims a region of the view and leaves clear holes with gradient outlines where detected boxes
 * lie. The region is either the rectangle given to setSelection or, if that is empty, the whole
 * view. Box coordinates arrive as fractions of that region through setNormalizedRects. onDraw
 * fills the mask in an offscreen layer, punches out the boxes, then strokes the outlines on top.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import resources4.ColorIds

/**
 * 边框覆盖层：可作用于整个视图，也可限定在局部区域内。
 */
class BoundingBoxOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorIds.color_overlay_mask)
    }

    // Punches the box areas out of the mask layer
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * The 2dp stroke is centred on each box edge, so half of it falls inside the cleared hole.
     */
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * context.resources.displayMetrics.density
        color = ContextCompat.getColor(context, ColorIds.color_rcmb_00e0ff)
    }

    /**
     * Each entry holds left, top, right, bottom as fractions of the region.
     */
    private val normalizedRects = mutableListOf<FloatArray>()
    private val selectionRect = RectF()
    private var hasRegion: Boolean = false

    fun setSelection(left: Float, top: Float, right: Float, bottom: Float) {
        selectionRect.set(left, top, right, bottom)
        // A zero-size or inverted selection is stored but ignored, and drawing falls back to the
        // full view.
        hasRegion = right > left && bottom > top
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return
        val region = if (hasRegion) selectionRect else RectF(0f, 0f, width.toFloat(), height.toFloat())
        val regionWidth = region.width()
        val regionHeight = region.height()
        val rectOffsetX = region.left
        val rectOffsetY = region.top
        // The mask is drawn only when there are boxes, so with an empty list nothing is dimmed.
        if (normalizedRects.isNotEmpty()) {
            // The CLEAR punches need their own layer so they erase only the mask and not content
            // already drawn behind this view.
            val saveCount = canvas.saveLayer(region.left, region.top, region.right, region.bottom, null)
            canvas.drawRect(region, backgroundPaint)
            normalizedRects.forEach { rect ->
                val left = rectOffsetX + regionWidth * rect[0].coerceIn(0f, 1f)
                val top = rectOffsetY + regionHeight * rect[1].coerceIn(0f, 1f)
                val right = rectOffsetX + regionWidth * rect[2].coerceIn(0f, 1f)
                val bottom = rectOffsetY + regionHeight * rect[3].coerceIn(0f, 1f)
                // Boxes with no area after clamping are skipped, both here and when drawing
                // outlines.
                if (right > left && bottom > top) {
                    canvas.drawRect(RectF(left, top, right, bottom), clearPaint)
                }
            }
            canvas.restoreToCount(saveCount)
        }
        // Outlines are drawn after the layer is restored, so the clear step cannot erase them.
        normalizedRects.forEach { rect ->
            val left = rectOffsetX + regionWidth * rect[0].coerceIn(0f, 1f)
            val top = rectOffsetY + regionHeight * rect[1].coerceIn(0f, 1f)
            val right = rectOffsetX + regionWidth * rect[2].coerceIn(0f, 1f)
            val bottom = rectOffsetY + regionHeight * rect[3].coerceIn(0f, 1f)
            if (right > left && bottom > top) {
                // A new gradient is made for each box, running corner to corner across that box's
                // own bounds.
                boxPaint.shader = LinearGradient(
                    left,
                    top,
                    right,
                    bottom,
                    ContextCompat.getColor(context, ColorIds.color_rcmb_d143fb),
                    ContextCompat.getColor(context, ColorIds.color_rcmb_00e0ff),
                    Shader.TileMode.CLAMP
                )
                canvas.drawRect(RectF(left, top, right, bottom), boxPaint)
            }
        }
    }

    /**
     * Only the first four values of each array are copied, and shorter arrays are dropped, so
     * later changes to the caller's arrays do not affect drawing.
     */
    fun setNormalizedRects(rects: List<FloatArray>) {
        normalizedRects.clear()
        rects.forEach { rect ->
            if (rect.size >= 4) {
                normalizedRects.add(rect.copyOfRange(0, 4))
            }
        }
        invalidate()
    }
}
