/*
 * Draws a spinner of eight rounded white lines around the centre, fading from faint to opaque, and
 * turns it in 45-degree steps. An endless ValueAnimator steps animateValue through 0..7 every 600
 * ms, and its listener redraws the view. onDraw then rotates the whole spinner by 45 times that
 * value. The animator runs only while the view is attached and visible: start creates it or
 * restarts it, and stop cancels and drops it so the next start builds a new one.
 */
package com.mm.android.care.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.mm.android.care.common.utils.getDp

class HDLoadingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        def: Int = 0)
    : View(context, attrs, def) {

    companion object {
        private const val LINE_COUNT = 8
        private const val DEGREE_PER_LINE = 360 / LINE_COUNT
    }

    /**
     * Side length in pixels. onMeasure ignores the parent's specs and always uses this value for
     * both width and height.
     */
    private var size = getDp(30)
    private var paint = Paint()
    private var animator: ValueAnimator? = null
    private var animateValue = 0

    init {
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
    }

    private fun drawLoading(canvas: Canvas, degrees: Int) {
        // Integer division applies here: with size 90 px, lines are 7 px wide and 15 px long.
        val lineWidth = size / 12
        val lineHeight = size / 6
        paint.strokeWidth = lineWidth.toFloat()
        // Neither rotate nor translate is undone in this method; restoreToCount in onDraw resets
        // the matrix afterwards.
        canvas.rotate(degrees.toFloat(), (size / 2).toFloat(), (size / 2).toFloat())
        canvas.translate((size / 2).toFloat(), (size / 2).toFloat())
        var index = 0
        while (index < LINE_COUNT) {
            canvas.rotate(DEGREE_PER_LINE.toFloat())
            // The pre-increment gives index 1..8, so alpha rises 31, 63, ... 255. The opaque
            // eighth line lands after a full turn, at the angle set by degrees.
            paint.alpha = (255f * ++index / LINE_COUNT).toInt()
            // Moves out to the edge, less half a stroke so the round cap stays inside the view;
            // with size 90 this is -45 + 3 = -42 px. The line then runs back toward the centre,
            // and the next translate returns to it.
            canvas.translate(0f, (-size / 2 + lineWidth / 2).toFloat())
            canvas.drawLine(0f, 0f, 0f, lineHeight.toFloat(), paint)
            canvas.translate(0f, (size / 2 - lineWidth / 2).toFloat())
        }
    }

    private val mUpdateListener: ValueAnimator.AnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
        animateValue = it.animatedValue as Int
        invalidate()
    }

    private fun start() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, LINE_COUNT - 1)
            animator?.addUpdateListener(mUpdateListener)
            animator?.duration = 600
            animator?.repeatMode = ValueAnimator.RESTART
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.interpolator = LinearInterpolator()
            animator?.start()
        } else if (!animator!!.isStarted) {
            animator!!.start()
        }
    }

    private fun stop() {
        if (animator != null) {
            animator?.removeUpdateListener(mUpdateListener)
            animator?.removeAllUpdateListeners()
            animator?.cancel()
            animator = null
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val saveCount = canvas.saveLayer(0f, 0f, this.width.toFloat(), this.height.toFloat(), null)

        drawLoading(canvas, DEGREE_PER_LINE * animateValue)
        canvas.restoreToCount(saveCount)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(size, size)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // visibility belongs to changedView, which can be this view or one of its ancestors.
        if (visibility == VISIBLE) {
            start()
        } else {
            stop()
        }
    }
}
