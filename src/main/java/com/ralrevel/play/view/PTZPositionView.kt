/*
 * Draws a position indicator: a rounded background filling the view and a small rounded thumb
 * whose place along the longer axis follows a value from -1 to 1. Sizes, colors, corner radii and
 * an initial position are read from XML attributes in init, and setPTZPosition updates the value
 * and redraws. The thumb runs left to right when the view is wider than tall, and bottom to top
 * otherwise.
 */
package com.ralrevel.play.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.ralrevel.extensions.dpIntToPx

class PTZPositionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The thumb size defaults are raw pixels, while the corner radius defaults below are converted
     * from dp.
     */
    private var thumbWidth: Int = 10  // default width in px
    private var thumbHeight: Int = 10 // default height in px
    private var idleColor: Int = -0xffff01 // default blue
    private var activeColor: Int = -0xffff01 // default blue
    /**
     * Expected in -1..1; onDraw maps -1 to one end of the track, 0 to the center and 1 to the
     * other end.
     */
    private var position: Float = 0f // cursor position
    private var thumbCornerRadius: Int = 10.dpIntToPx() // default corner radius in dp
    private var bgCornerRadius: Int = 10.dpIntToPx() // default background corner radius in dp
    private var bgColor: Int = -0x1 // default white background
    /**
     * Recomputes the thumb color on each draw: activeColor only when position is exactly -1 or 1,
     * and idleColor for every value in between, so float equality decides it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw background with rounded corners
        canvas.drawRoundRect(
            0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(),
            bgCornerRadius.toFloat(), bgCornerRadius.toFloat(), bgPaint
        )

        // Draw thumb with different color based on position
        thumbPaint.color =
            if (position == -1f || position == 1f) activeColor else idleColor

        if (getMeasuredWidth() > getMeasuredHeight()) {
            // Worked example: a width of 110 px and a thumbWidth of 10 give a half-track of 50, so
            // position -1 puts the thumb's left edge at 0, position 0 at 50, and position 1 at
            // 100, flush with the right edge.
            val totalWidth = (measuredWidth - thumbWidth) / 2f
            val thumbX = totalWidth * (position + 1) // maps position from [-1, 1] to [0, 2]
            val thumbCenterY = (measuredHeight - thumbHeight) / 2f

            // Draw a rounded rectangle as the thumb
            canvas.drawRoundRect(
                thumbX,
                thumbCenterY,
                thumbX + thumbWidth,
                thumbCenterY + thumbHeight,
                thumbCornerRadius.toFloat(),
                thumbCornerRadius.toFloat(),
                thumbPaint
            )
        } else {
            val totalHeight = (measuredHeight - thumbHeight) / 2f
            // The vertical axis is inverted so that larger values sit higher: a height of 110 and
            // a thumbHeight of 10 give top edges of 100 at -1, 50 at 0 and 0 at 1.
            val thumbY = measuredHeight - thumbHeight - totalHeight * (position + 1)
            val thumbCenterX = (measuredWidth - thumbWidth) / 2f

            // Draw a rounded rectangle as the thumb
            canvas.drawRoundRect(
                thumbCenterX,
                thumbY,
                thumbCenterX + thumbWidth,
                thumbY + thumbHeight,
                thumbCornerRadius.toFloat(),
                thumbCornerRadius.toFloat(),
                thumbPaint
            )
        }
    }

    init {
        bgPaint.strokeCap = Paint.Cap.ROUND
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = Color.WHITE

        thumbPaint.strokeCap = Paint.Cap.ROUND
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.color = Color.BLUE

        // Without XML attributes, the paints keep the colors set above and the field defaults
        // apply.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, pr.StyleableRes.PTZPositionView)
            thumbWidth = typedArray.getDimensionPixelSize(pr.StyleableRes.PTZPositionView_thumbWidth, 10)
            thumbHeight =
                typedArray.getDimensionPixelSize(pr.StyleableRes.PTZPositionView_thumbHeight, 10)
            idleColor = typedArray.getColor(
                pr.StyleableRes.PTZPositionView_idleColor,
                -0xffff01
            )
            activeColor = typedArray.getColor(
                pr.StyleableRes.PTZPositionView_activeColor,
                -0xffff01
            )
            thumbCornerRadius = typedArray.getDimensionPixelSize(
                pr.StyleableRes.PTZPositionView_thumbCornerRadius, 10.dpIntToPx()
            )
            bgCornerRadius = typedArray.getDimensionPixelSize(
                pr.StyleableRes.PTZPositionView_bgCornerRadius,
                10.dpIntToPx()
            )
            bgColor = typedArray.getColor(pr.StyleableRes.PTZPositionView_bgColor, Color.WHITE)

            position = typedArray.getFloat(
                pr.StyleableRes.PTZPositionView_position, 0f
            )

            bgPaint.color = bgColor
            thumbPaint.color = idleColor
            // recycle hands the TypedArray back to the framework and must come after all reads
            // from it.
            typedArray.recycle()
        }
    }

    /**
     * Stores the value as given and schedules a redraw; the color and placement are computed from
     * it in onDraw.
     */
    fun setPTZPosition(value: Float) {
        position = value
        invalidate()
    }
}
