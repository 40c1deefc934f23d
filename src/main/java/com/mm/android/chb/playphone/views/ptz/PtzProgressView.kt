/*
 * Draws two pill-shaped bars, each with a slider: a vertical one inside the left padding and a
 * horizontal one inside the bottom padding. setProgress takes a pair in the range -1 to 1, the
 * first value for the vertical bar and the second for the horizontal. It recolors a slider whose
 * value sits exactly on a limit and requests a redraw. onDraw needs setProgress to have run at
 * least once. onMeasure sizes the view from margin and barThickness.
 */
package com.mm.android.chb.playphone.views.ptz

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

import res.ColorIds


class PtzProgressView(context: Context) : View(context) {
    /**
     * Length of each bar along its own axis; the bar is centered in the view on that axis.
     */
    private var margin: Float = 0f
    /** How far both bars sit from the view's edges: its padding (the same on every side). */
    private val edgeOffset: Int
        get() = paddingLeft
    /**
     * Bar width across its axis; half of it is the corner radius, which rounds both ends into a
     * pill.
     */
    private var barThickness: Float = 0f
    private val mBackgroundPaint by lazy {
        Paint().apply {
            color = resources.getColor(ColorIds.ptz_progress_background, null)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }
    private val mHorizontalSliderPaint by lazy {
        Paint().apply {
            color = resources.getColor(ColorIds.ptz_slider_normal, null)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Kept apart from the horizontal paint so each slider can switch to the limit color on its
     * own.
     */
    private val mVerticalSliderPaint by lazy {
        Paint().apply {
            color = resources.getColor(ColorIds.ptz_slider_normal, null)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }
    /**
     * Computed once on first use, so later changes to barThickness do not change it; a thickness
     * of 8 gives 20.
     */
    private val sliderLength by lazy {
        (5 * barThickness )/2
    }

    private fun drawHorizontalBar(canvas: Canvas, progress: Float) {
        val circular = barThickness / 2
        canvas.drawRoundRect(
            RectF(
                (width - margin) / 2,
                height - edgeOffset - barThickness,
                (width + margin) / 2,
                (height - edgeOffset).toFloat()
            ),
            circular,
            circular,
            mBackgroundPaint
        )
        // The slider travels at most sliderLength, not the bar length. Progress -1 starts it at
        // the bar's left end, 0 at sliderLength/2 to the right, and 1 at sliderLength to the
        // right.
        val sliderStart = (width - margin) / 2 + sliderLength * ((progress + 1) / 2)
        val sliderEnd = sliderStart + sliderLength
        canvas.drawRoundRect(
            RectF(sliderStart, height - edgeOffset - barThickness, sliderEnd, (height - edgeOffset).toFloat()),
            circular,
            circular,
            mHorizontalSliderPaint
        )
    }

    private fun drawVerticalBar(canvas: Canvas, progress: Float) {
        val circular = barThickness / 2

        canvas.drawRoundRect(
            RectF(
                edgeOffset.toFloat(),
                (height - margin) / 2,
                edgeOffset.toFloat() + barThickness,
                (height + margin) / 2
            ),
            circular, circular,
            mBackgroundPaint
        )
        // Reversed so that higher progress moves the slider up. At -1 its bottom rests on the
        // bar's bottom end; at 1 it is raised by sliderLength.
        val sliderEnd = (height + margin)/2   - sliderLength * ((progress + 1) / 2)
        val sliderStart = sliderEnd - sliderLength
        canvas.drawRoundRect(
            RectF(edgeOffset.toFloat(), sliderStart, edgeOffset.toFloat() + barThickness, sliderEnd),
            circular, circular,
            mVerticalSliderPaint
        )
    }

    /**
     * Assigned only by setProgress; reading it in onDraw before that throws.
     */
    private lateinit var progress: Pair<Float, Float>
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawVerticalBar(canvas, progress.first)
        drawHorizontalBar(canvas, progress.second)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val desiredWidth = Math.ceil(margin.toDouble()).toInt()
        val desiredHeight = Math.ceil(margin.toDouble()).toInt()
        val thickness = Math.ceil(barThickness.toDouble()).toInt()
        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                // Padding plus thickness on both sides plus the rounded margin; thickness 8,
                // padding 4 and margin 100.2 give (8+4)*2+101 = 125.
                val minWidth = (thickness + edgeOffset) *2 + desiredWidth
                widthSize = if (widthSize < minWidth) minWidth else widthSize
            }
            // Without an exact size, the width is just the rounded margin, with no room for
            // padding or thickness.
            MeasureSpec.UNSPECIFIED,MeasureSpec.AT_MOST ->  widthSize =  desiredWidth
        }
        when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize = if (heightSize < desiredHeight) desiredHeight else heightSize
            MeasureSpec.UNSPECIFIED,MeasureSpec.AT_MOST ->  heightSize= desiredHeight
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    fun setProgress(progress: Pair<Float, Float>) {
        this.progress = progress
        updateSliderColor(progress.first, mVerticalSliderPaint)
        updateSliderColor(progress.second, mHorizontalSliderPaint)
        invalidate()
    }
    private fun updateSliderColor(progress: Float, paint: Paint) {
        paint.color = resources.getColor(
            if (progress == -1f || progress == 1f) ColorIds.ptz_slider_limit else ColorIds.ptz_slider_normal,
            null
        )
    }
}
