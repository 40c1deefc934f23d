/*
 * Draws a spinner of twelve spokes whose opacity rises around the circle, and turns the whole
 * wheel in 30-degree jumps. A repeating ValueAnimator steps an index from 0 to 11 every 600 ms;
 * its listener stores the index in step and invalidates, and onDraw then rotates the spokes by
 * step times 30 degrees. The animator runs while the view is attached and visible. Attaching or
 * becoming visible starts it; detaching or any other visibility cancels and drops it, so the next
 * start builds a new one.
 */
package com.talberel.jaltenia.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import util.DensityUtil

class HDLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.view.View(context, attrs, defStyleAttr) {
    private var listener: ValueAnimator.AnimatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { animation ->
            step = animation.animatedValue as Int
            invalidate()
        }
    private var animator: ValueAnimator? = null
    private var step = 0
    private var size = DensityUtil.dp2px(30)
    private var paint: android.graphics.Paint = Paint()

    /**
     * The parent's measure specs are ignored, and the view always reports a square of size pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size: Int = size
        setMeasuredDimension(size, size)
    }

    private fun drawSpokes(canvas: Canvas, angle: Int) {
        var barWidth: Int = size / 12
        var barLength: Int = size / 6
        paint.setStrokeWidth(barWidth.toFloat())

        canvas.rotate(angle.toFloat(), (size / 2).toFloat(), (size / 2).toFloat())
        canvas.translate((size / 2).toFloat(), (size / 2).toFloat())

        // With size 120, barWidth is 10 and barLength is 20, so each spoke runs from 55 to 35
        // pixels above the centre, and its alpha goes from 21 for the first spoke to 255 for the
        // twelfth.
        for (i in 0..11) {
            // Rotate 1/12 of 360 forward.
            canvas.rotate(30f)
            // each line's alpha grows by 1/12 of 255.
            paint.setAlpha((255 * (i + 1).toFloat() / 12).toInt())

            // Move to the spoke's start, offset by half barWidth.
            canvas.translate(0f, (-size / 2 + barWidth / 2).toFloat())
            canvas.drawLine(0f, 0f, 0f, barLength.toFloat(), paint)
            // Moving back to the centre makes the next 30-degree rotation pivot there.
            canvas.translate(0f, (size / 2 - barWidth / 2).toFloat())
        }
    }

    private fun startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 11).apply {
                addUpdateListener(listener)
                setDuration(600)
                setRepeatMode(ValueAnimator.RESTART)
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        } else if (!animator!!.isStarted) {
            animator!!.start()
        }
    }

    private fun stopAnimation() {
        if (animator != null) {
            animator!!.removeUpdateListener(listener)
            animator!!.removeAllUpdateListeners()
            animator!!.cancel()
            // Clearing the reference makes the next startAnimation create and start a fresh
            // animator.
            animator = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Restoring to this save count undoes the rotations and translations that drawSpokes
        // leaves on the canvas.
        var saveCount = canvas.saveLayer(0f, 0f, getWidth().toFloat(), getHeight().toFloat(), null)
        drawSpokes(canvas, step * 30)
        canvas.restoreToCount(saveCount)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    companion object
}
