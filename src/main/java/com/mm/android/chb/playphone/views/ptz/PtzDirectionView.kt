/*
 * Draws one arrow bitmap that points in the current PTZ direction, or draws nothing when no
 * direction is active. showDirection maps a PtzOperationType to a rotation angle and an anchor
 * point given as fractions of the width and height. onDraw moves the canvas to that anchor,
 * rotates it and draws the arrow just inside the edge. The bitmap is loaded at construction and on
 * attach, and recycled on detach, so it is reloaded whenever the view returns to a window.
 */
package com.mm.android.chb.playphone.views.ptz

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import bitmaps.BitmapLoader
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher.PtzOperationType
import app.ids.DrawableRes2

class PtzDirectionView : View {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadArrowBitmap()
    }

    private var directionActive = false
    /**
     * Clockwise canvas rotation applied at the anchor. For up it is 0, and the bitmap is drawn
     * unrotated below the top-centre anchor.
     */
    private var rotationDegrees = 45.0f
    /**
     * Anchor as (x, y) fractions of the view size. Down uses 0.5 to 1.0, so on a 400x300 view the
     * canvas moves to (200, 300).
     */
    private var offsetFactors = 1.0f to 0.0f
    private var arrowBitmap: Bitmap? = null
    /**
     * The Paint is only created on the first draw that has a bitmap to paint.
     */
    private val painterLazy = lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    private fun loadArrowBitmap() {
        // Loads only when the field is null, so the calls from the constructor and
        // onAttachedToWindow do not load twice.
        if (arrowBitmap == null) {
            arrowBitmap = BitmapLoader.loadBitmap(context, DrawableRes2.ptzDirectionArrow)
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline val mPainter
        get() = painterLazy.value

    fun hideDirection() {
        directionActive = false
        invalidate()
    }

    fun showDirection(ptzDirection: PtzOperationType) {
        directionActive = true
        when (ptzDirection) {
            PtzOperationType.up -> {
                rotationDegrees = 0.0f
                offsetFactors = 0.5f to 0.0f
            }
            PtzOperationType.down -> {
                rotationDegrees = 180.0f
                offsetFactors = 0.5f to 1.0f
            }
            PtzOperationType.left -> {
                rotationDegrees = 270.0f
                offsetFactors = 0.0f to 0.5f
            }
            PtzOperationType.right -> {
                rotationDegrees = 90.0f
                offsetFactors = 1.0f to 0.5f
            }
            PtzOperationType.rightUp -> {
                rotationDegrees = 45.0f
                offsetFactors = 1.0f to 0.0f
            }
            PtzOperationType.leftUp -> {
                rotationDegrees = 315.0f
                offsetFactors = 0.0f to 0.0f
            }
            PtzOperationType.rightDown -> {
                rotationDegrees = 135.0f
                offsetFactors = 1.0f to 1.0f
            }
            PtzOperationType.leftDown -> {
                rotationDegrees = 225.0f
                offsetFactors = 0.0f to 1.0f
            }
            else -> {
                // Any other operation, such as a zoom, hides the arrow and keeps the previous
                // angle and anchor.
                directionActive = false
            }
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadArrowBitmap()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nulling after recycle lets loadArrowBitmap reload on the next attach.
        arrowBitmap?.apply {
            if (!isRecycled) {
                recycle()
                arrowBitmap = null
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!directionActive) {
            return
        }
        // The canvas is translated first and then rotated, so the rotation pivots at the anchor.
        // The destination rect is centred on x = 0 and starts 8 dp along the rotated y axis. At 90
        // degrees that axis points left, so the right arrow sits 8 dp inside the right edge. At 45
        // degrees it points down-left, into the view from the top-right corner.
        canvas.translate(width * offsetFactors.first, height * offsetFactors.second)
        canvas.rotate(rotationDegrees)
        arrowBitmap?.let {
            val blankHeightPixels = dp2px(8)
            val srcRect = Rect(0, 0, it.width, it.height)
            val destRect = RectF(-it.width / 2.0f, blankHeightPixels, it.width / 2.0f,
                it.height + blankHeightPixels)
            canvas.drawBitmap(it, srcRect, destRect, mPainter)
        }
    }

    /**
     * Converts with the screen density; for example 8 dp at density 2.0 gives 16 px.
     */
    private fun dp2px(dpValue: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(),
            resources.displayMetrics)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        // AT_MOST takes the full screen width or height, EXACTLY keeps the spec size, and
        // UNSPECIFIED gives 0. For example, AT_MOST 500 on a 1080-pixel-wide screen measures 1080
        // wide.
        when (widthMode) {
            View.MeasureSpec.AT_MOST -> {
                widthSize = resources.displayMetrics.widthPixels
            }
            View.MeasureSpec.EXACTLY -> {}
            else -> {
                widthSize = 0
            }
        }
        when (heightMode) {
            View.MeasureSpec.AT_MOST -> {
                heightSize = resources.displayMetrics.heightPixels
            }
            View.MeasureSpec.EXACTLY -> {}
            else -> {
                heightSize = 0
            }
        }
        setMeasuredDimension(widthSize, heightSize)
    }
}
