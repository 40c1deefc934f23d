package com.ralrevel.device_set.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * The face picture of the confirm screen: it can be dragged and pinched, and always covers the
 * required rectangle (the crop frame, in view coordinates). At its smallest the picture just
 * covers a rectangle of the cover size (times the minimum scale factor), centred on the cover
 * centre, or on the view centre when asked to.
 */
class FaceCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val drawMatrix = Matrix()
    private val values = FloatArray(9)
    private var useViewCenter = true
    private var minScaleFactor = 1f
    private var coverRect: RectF? = null
    private var coverWidth = 0
    private var coverHeight = 0
    private var centerX = Float.NaN
    private var centerY = Float.NaN
    private var minScale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val current = currentScale()
            val factor = (current * detector.scaleFactor).coerceIn(minScale, minScale * 5) / current
            drawMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            keepCovered()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setUseViewCenterAsDefault(use: Boolean) {
        useViewCenter = use
    }

    fun setMinScaleFactor(factor: Float) {
        minScaleFactor = factor
        resetMatrix()
    }

    fun setRequiredCoverRect(rect: RectF) {
        coverRect = RectF(rect)
        resetMatrix()
    }

    fun setCoverSize(width: Int, height: Int) {
        coverWidth = width
        coverHeight = height
        resetMatrix()
    }

    fun setCoverCenter(x: Float, y: Float) {
        centerX = x
        centerY = y
        resetMatrix()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        resetMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetMatrix()
    }

    /** The smallest scale that covers the cover size, the picture centred on the cover centre. */
    private fun resetMatrix() {
        val d = drawable ?: return
        val dw = d.intrinsicWidth.toFloat()
        val dh = d.intrinsicHeight.toFloat()
        if (dw <= 0 || dh <= 0 || width == 0 || height == 0) return
        val cw = if (coverWidth > 0) coverWidth.toFloat() else width.toFloat()
        val ch = if (coverHeight > 0) coverHeight.toFloat() else height.toFloat()
        minScale = maxOf(cw / dw, ch / dh) * minScaleFactor
        val cx = if (useViewCenter || centerX.isNaN()) width / 2f else centerX
        val cy = if (useViewCenter || centerY.isNaN()) height / 2f else centerY
        drawMatrix.reset()
        drawMatrix.postScale(minScale, minScale)
        drawMatrix.postTranslate(cx - dw * minScale / 2f, cy - dh * minScale / 2f)
        imageMatrix = drawMatrix
    }

    private fun currentScale(): Float {
        drawMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /** Moves the picture back so that it covers the required rectangle again. */
    private fun keepCovered() {
        val d = drawable ?: return
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(rect)
        val required = coverRect ?: RectF(0f, 0f, width.toFloat(), height.toFloat())
        var dx = 0f
        var dy = 0f
        if (rect.left > required.left) dx = required.left - rect.left
        if (rect.right < required.right) dx = required.right - rect.right
        if (rect.top > required.top) dy = required.top - rect.top
        if (rect.bottom < required.bottom) dy = required.bottom - rect.bottom
        drawMatrix.postTranslate(dx, dy)
        imageMatrix = drawMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                drawMatrix.postTranslate(event.x - lastX, event.y - lastY)
                keepCovered()
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
        }
        return true
    }
}
