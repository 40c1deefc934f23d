/*
 * Draws a bitmap marker centred on the last accepted touch point, or on the view centre before any
 * touch, with four crosshair lines running from the view edges toward the marker. ACTION_DOWN and
 * ACTION_MOVE move the marker only when it would still fit fully inside the view. ACTION_UP and
 * ACTION_CANCEL send the scaled position to the callback. reset and onSizeChanged both change the
 * stored touch point and redraw.
 */
package com.ralrevel.play.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import playres.ColorIds
import playres.DrawableIds

class PreviewBallPositionView : View {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Pixel gap left between each crosshair line's inner end and the marker's edge.
     */
    private val lineGap: Float = 20.0f
    /**
     * Decoded once when the view is built; if it is null, onDraw draws nothing and isInsideBitmap
     * returns false, so touches never move the marker.
     */
    private var bitmap: Bitmap? = BitmapFactory.decodeResource(resources, DrawableIds.ballPosition)
    private val linePaint = Paint().apply {
        color = context.resources.getColor(ColorIds.ballPositionLine)
        isAntiAlias = true
    }
    /**
     * A value of 0 on either axis means "no touch yet", and onDraw and getTouchPoint use the view
     * centre on that axis instead.
     */
    private var touchX: Float = 0f
    private var touchY: Float = 0f
    private var touchCallback: ((Int, Int) -> Unit)? = null

    /**
     * True only when a marker centred on the event lies wholly inside the view; e.g. a 40 px wide
     * bitmap in a 200 px wide view accepts x from 20 to 180.
     */
    private fun isInsideBitmap(event: MotionEvent) = bitmap?.let {
        event.x >= (it.width / 2) && event.x <= width - (it.width / 2) &&
                event.y >= (it.height / 2) && event.y <= height - (it.height / 2)
    } ?: false

    // Maps the touch position onto a 0..8191 coordinate range
    private fun getTouchPoint() =
        ((if (touchX > 0) touchX else (width / 2).toFloat()) / width * 8191).toInt() to
            ((if (touchY > 0) touchY else (height / 2).toFloat()) / height * 8191).toInt()

    /**
     * Clearing both coordinates brings back the centre fallback in onDraw and getTouchPoint.
     */
    fun reset() {
        touchX = 0f
        touchY = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = if (touchX > 0) touchX.toInt() else width / 2
        val y = if (touchY > 0) touchY.toInt() else height / 2
        bitmap?.let {
            // The top-left corner is offset by half the bitmap size so the bitmap is centred on
            // (x, y).
            canvas.drawBitmap(it, (x - it.width / 2).toFloat(), (y - it.height / 2).toFloat(), null)
            // Each line is drawn only when there is room for it between its edge and the marker.
            if (x > it.width / 2)
                canvas.drawLine(
                    0f,
                    y.toFloat(),
                    (x - lineGap - it.width / 2),
                    y.toFloat(),
                    linePaint
                )
            if (width - x - it.width / 2 > lineGap)
                canvas.drawLine(
                    (it.width / 2 + x + lineGap),
                    y.toFloat(),
                    width.toFloat(),
                    y.toFloat(),
                    linePaint
                )
            if (y > it.height / 2)
                canvas.drawLine(
                    x.toFloat(),
                    0f,
                    x.toFloat(),
                    (y - lineGap - it.height / 2),
                    linePaint
                )
            if (height - y - it.height / 2 > lineGap)
                canvas.drawLine(
                    x.toFloat(),
                    (y + it.height / 2 + lineGap),
                    x.toFloat(),
                    height.toFloat(),
                    linePaint
                )
        }
    }

    /**
     * Keeps a touched point at the same relative spot; e.g. touchX 100 in a 200 px view becomes
     * 200 when the width grows to 400.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (touchX > 0) touchX = touchX * w / oldw
        if (touchY > 0) touchY = touchY * h / oldh
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The position is reported even if no move was accepted; an untouched 200x100 view
                // reports (4095, 4095).
                getTouchPoint().let { touchCallback?.invoke(it.first, it.second) }
            }

            MotionEvent.ACTION_MOVE -> {
                if (bitmap != null && isInsideBitmap(event)) {
                    touchX = event.x
                    touchY = event.y
                    invalidate()
                }
            }

            MotionEvent.ACTION_DOWN -> {
                if (isInsideBitmap(event)) {
                    touchX = event.x
                    touchY = event.y
                    invalidate()
                }
                // Returning true on DOWN keeps this view getting the MOVE and UP events of the
                // gesture, even when the DOWN itself falls outside the allowed area.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun setTouchCallback(callback: (Int, Int) -> Unit) {
        touchCallback = callback
    }
}
