/*
 * Draws a row of small rounded bars that shows speech loudness, fed by setLevel with a value from
 * 0 to 1. Each onDraw eases displayLevel toward targetLevel and advances phase. It then lights a
 * centred span of bars whose heights follow a travelling sine wave, while the other bars stay at a
 * fixed idle height. While either level is above 0.01 it schedules the next frame itself, so the
 * animation keeps running until the level decays; reset clears all state at once.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import speechresources.ColorRes2

class AISpeechWaveformView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Converts dp to pixels with the display density, so at density 2 a 2dp bar is 4px wide.
     */
    private fun dpToPx(value: Float): Float {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                resources.displayMetrics
        )
    }

    private val idlePaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = resources.getColor(ColorRes2.color_rcmb_0b0b0b, null)
            }

    private val activePaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = resources.getColor(ColorRes2.color_rcmb_d9d9d9, null)
            }

    private val barWidth = dpToPx(2f)
    private val barGap = dpToPx(2f)
    private val idleBarHeight = dpToPx(6f)
    private val minBarHeight = dpToPx(1f)
    private val maxBarHeight = dpToPx(20f)

    /**
     * targetLevel is the latest input, displayLevel is the smoothed value actually drawn, and
     * phase is the wave offset that grows by 0.11 each frame.
     */
    private var targetLevel = 0f
    private var displayLevel = 0f
    private var phase = 0f

    fun reset() {
        targetLevel = 0f
        displayLevel = 0f
        phase = 0f
        invalidate()
    }

    fun setLevel(level: Float) {
        // Input outside 0..1 is clamped, so 1.7 is treated as 1 and -0.2 as 0.
        targetLevel = level.coerceIn(0f, 1f)
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return

        val centerY = height / 2f
        // The level rises quickly (24% of the gap per frame) and falls slowly (3.5%), so peaks
        // show at once and fade gradually; from 0 toward a target of 1 the first frame gives 0.24.
        val speedFactor = if (targetLevel > displayLevel) 0.24f else 0.035f
        displayLevel += (targetLevel - displayLevel) * speedFactor
        phase += 0.11f

        val stepWidth = barWidth + barGap
        // Adding one gap lets the last bar fit without a trailing gap: 402px wide with 4px steps
        // gives (402+2)/4 = 101 bars.
        val barCount = ((width + barGap) / stepWidth).toInt().coerceAtLeast(1)
        val drawableHeight = (maxBarHeight - minBarHeight).coerceAtLeast(0f)

        val hasVoiceEnergy = displayLevel > 0.06f
        // At displayLevel 0.5 the span is 0.56+0.22 = 0.78, so bars whose distance from the centre
        // is within 78% of the half-width light up; at level 0.06 or below none do.
        val activeSpan = if (hasVoiceEnergy) (0.56f + displayLevel * 0.44f).coerceAtMost(1f) else 0f

        var startX = 0f
        for (index in 0 until barCount) {
            // Maps bar positions to -0.5..0.5 across the row; the coerce keeps a single bar from
            // dividing by zero.
            val normalizedCenter = index.toFloat() / (barCount - 1).coerceAtLeast(1) - 0.5f
            val isActive = hasVoiceEnergy && (kotlin.math.abs(normalizedCenter) * 2f <= activeSpan)
            val waveValue =
                    ((kotlin.math.sin((phase * 0.12f - kotlin.math.abs(normalizedCenter) * 2f * 1.1f) * (2 * Math.PI)).toFloat() +
                            1f) / 2f)
            // This is 1 at the centre and 0 at the edges, so active bars there keep 35% to 100% of
            // their wave height.
            val edgeFactor = (1f - kotlin.math.abs(normalizedCenter) * 2f).coerceAtLeast(0f)
            val barHeight =
                    when {
                        isActive ->
                                minBarHeight +
                                        drawableHeight * waveValue * (
                                                displayLevel * (0.35f + edgeFactor * 0.65f)
                                        )
                        else -> idleBarHeight
                    }

            val halfBar = barHeight / 2f
            val top = centerY - halfBar
            val bottom = centerY + halfBar
            val endX = startX + barWidth

            canvas.drawRoundRect(
                    startX,
                    top,
                    endX,
                    bottom,
                    barWidth / 2f,
                    barWidth / 2f,
                    if (isActive) activePaint else idlePaint
            )

            startX += stepWidth
            // Stops once the next bar would start past the right edge.
            if (startX > width) break
        }

        // The frame loop ends only when both levels fall to 0.01 or below, so a drop to 0 still
        // animates the decay first.
        if (displayLevel > 0.01f || targetLevel > 0.01f) {
            postInvalidateOnAnimation()
        }
    }
}
