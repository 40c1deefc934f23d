/*
 * Draws a day as a horizontal bar with rounded corners and paints each scheduled span of minutes
 * over it in a second colour. The view clips to a rounded rectangle and fills the whole bar. It
 * then maps each start and end minute in the map to an x position in proportion to the width.
 * setScheduleMap swaps the map and asks for a redraw.
 */
package com.ralrevel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrevel.common.ColorIds

/**
 * @Function 按一天的分钟数比例绘制各时间段的进度条
 */
class ScheduleTimeWeekProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Minutes are scaled against 1439 rather than 1440, so minute 1439 (23:59) lands on the right
     * edge.
     */
    private val totalMinutes = 23 * 60 + 59 //1439
    private val primaryColor: Int = ContextCompat.getColor(context, ColorIds.schedule_progress_background)
    private val secondaryColor: Int = ContextCompat.getColor(context, ColorIds.schedule_progress_segment)
    private val primaryPaint = Paint()
    private val secondaryPaint = Paint()
    private val progressRect = RectF(0f, 0f, 0f, 0f)
    private val segmentRect = RectF(0f, 0f, 0f, 0f)
    /**
     * All eight entries, the x and y radius of each corner, are set to 4dp in init.
     */
    private val cornerRadii = FloatArray(8) { 0f }

    // 起始分钟 -> 结束分钟
    private var scheduleMap: HashMap<Int, Int>? = HashMap<Int, Int>()

    private val clipPath = Path()//裁切


    init {
        primaryPaint.run {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeWidth = 5f
            color = primaryColor
        }
        secondaryPaint.run {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeWidth = 1f
            color = secondaryColor
        }
        for (i in cornerRadii.indices) {
            cornerRadii[i] = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics
            )
        }
    }

    private fun drawProgressRect(canvas: Canvas) {
        progressRect.run {
            right = width.toFloat()
            bottom = height.toFloat()
        }
        canvas.drawRect(progressRect, primaryPaint)
    }

    private fun drawSchedule(canvas: Canvas) {
        // A null map draws no segments and leaves only the background bar.
        scheduleMap?.forEach {
            // For example, width 720 and a span from 480 to 720 give x from 345600/1439 ≈ 240.2 to
            // 518400/1439 ≈ 360.3; the rectangle's top stays 0, so each segment fills the full
            // height.
            val startX = (width * it.key).toFloat() / totalMinutes
            val endX = (width * it.value).toFloat() / totalMinutes
            segmentRect.run {
                left = startX
                right = endX
                bottom = height.toFloat()
            }
            canvas.drawRect(segmentRect, secondaryPaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.run {
            reset()
            addRoundRect(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    cornerRadii,
                    Path.Direction.CW
            )
        }
        // Clipping before both fills makes the bar and every segment share the rounded corners.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        drawProgressRect(canvas)
        drawSchedule(canvas)
    }


    fun setScheduleMap(scheduleMap: HashMap<Int, Int>?) {
        this.scheduleMap = scheduleMap
        postInvalidate()
    }
}
