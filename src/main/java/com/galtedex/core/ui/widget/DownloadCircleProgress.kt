/*
 * A square ring progress indicator: a full track circle in one color, with an arc on top in a
 * second color whose sweep follows progress. onMeasure fixes the square side and derives the
 * stroke width and arc bounds from it, and onDraw reuses them. Setting progress triggers a redraw.
 */
package com.galtedex.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrevel.common.ColorResIds
import extensions.dpToPx
import kotlin.math.min

class DownloadCircleProgress
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0,
) : View(context, attrs, def) {
    private val defaultSize = 28.dpToPx()
    private val paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    private val bounds = RectF()
    private val progressColor = ContextCompat.getColor(context, ColorResIds.progressColor)
    private val trackColor = ContextCompat.getColor(context, ColorResIds.trackColor)
    // progress is a fraction of a turn: 0.25 sweeps 90 degrees clockwise from the top (-90). Zero
    // or negative values draw only the track.
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = trackColor
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        if (progress > 0f) {
            paint.color = progressColor
            canvas.drawArc(bounds, -90f, 360f * progress, false, paint)
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // With no constraint on either axis, or an upper limit on both, the view takes defaultSize
        // square; otherwise it takes the smaller of the two given sizes, exactly.
        if (((widthMode == MeasureSpec.UNSPECIFIED) && (heightMode == MeasureSpec.UNSPECIFIED)) ||
            ((widthMode == MeasureSpec.AT_MOST) && (heightMode == MeasureSpec.AT_MOST))
        ) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY),
            )
        } else {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val size = min(widthSize, heightSize)
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
            )
        }
        // The stroke is one sixteenth of the side, and the bounds are inset by half of it so the
        // stroke stays inside the view: a side of 84 px gives stroke 5.25 and bounds from 2.625 to
        // 81.375.
        val strokeWidth = measuredWidth.toFloat() / 16
        val halfStrokeWidth = strokeWidth / 2
        bounds.set(halfStrokeWidth, halfStrokeWidth, measuredWidth - halfStrokeWidth, measuredHeight - halfStrokeWidth)
        paint.strokeWidth = strokeWidth
    }
}
