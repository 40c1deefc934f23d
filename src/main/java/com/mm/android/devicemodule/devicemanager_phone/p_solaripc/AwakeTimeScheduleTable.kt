/*
 * Draws a weekly awake-time chart: hour labels across the top, one row per day labelled Sun to
 * Sat, a full-day background bar in each row, and a coloured segment for each awake slot.
 * onMeasure splits the content area into widthCount columns and heightCount rows. The first column
 * holds the day labels and each of the other six spans four hours, so minWidth converts minutes to
 * pixels. setScheduleData swaps in the map of day index to slots and requests a redraw, and onDraw
 * sorts each day's slots by begin time before painting them. A tap reports the day row under the
 * finger to weekClickedListener.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.mobilecommon.utils.UIUtils
import kotlin.math.abs

class AwakeTimeScheduleTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var startX: Int = 0
    var startY: Int = 0
    var splitWidth: Int = 0
    var splitHeight: Int = 0
    var minWidth: Float = 0f;
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var widthCount = 7
    var heightCount = 8
    /**
     * Row index of the last ACTION_DOWN; it is not reset after ACTION_UP, and any value outside
     * 0..6 suppresses the callback.
     */
    var lastDownWeekIndex = -1

    var timeArray =
        arrayOf("0", "4", "8", "12", "16", "20", "24")
    var dayArray = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    /**
     * Keys 0..6 pick the row in dayArray order, so key 0 is drawn in the Sun row; each value holds
     * "HH:mm" slots that onDraw sorts in place.
     */
    var mScheduleMap = HashMap<Int, MutableList<WakeTimeSlot>>()

    /**
     * Receives a row index in 0..6; while it is null, onTouchEvent returns false and the view
     * receives no ACTION_UP.
     */
    var weekClickedListener: ((dayOfWeek: Int) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        startX = paddingLeft
        startY = paddingTop
        LogUtil.d("V1.99 onFinishInflate", "startX = ${paddingLeft} , startY = $paddingTop");
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        startX = paddingLeft
        startY = paddingTop
        // With a 720 px content width, splitWidth is 102 by integer division, and the remainder is
        // left unused at the right.
        splitWidth = (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight) / widthCount
        // each column spans four hours, so this is the width of one minute
        minWidth = splitWidth.toFloat() / 240;
        // Only paddingTop is subtracted here; the eight rows are one for the hour labels plus
        // seven days.
        splitHeight = (MeasureSpec.getSize(heightMeasureSpec) - paddingTop) / heightCount
        LogUtil.d(
            "V1.99",
            "startX = ${startX} , startY = $startY , splitWidth = $splitWidth , splitHeight = $splitHeight"
        );
    }

    override fun onDraw(canvas: Canvas) {
        paint.textSize = UIUtils.dip2px(context, 12f).toFloat()
        paint.color = resources.getColor(R.color.schedule_label_text)
        val rect = Rect()
        // Label i sits on the boundary at i * splitWidth and is centred by half its measured
        // width, so "0" marks where the second column starts and "24" marks the right edge of the
        // seventh. The baseline is startY, so the text rises into the top padding.
        for (i in 1..widthCount) {
            paint.getTextBounds(timeArray[i - 1], 0, timeArray[i - 1].length, rect)
            val width = rect.width()
            canvas.drawText(
                timeArray[i - 1],
                (startX + i * splitWidth - width / 2).toFloat(),
                startY.toFloat(),
                paint
            )
        }

        // Each day label has its baseline on the bottom line of its row.
        for (i in 1 until heightCount) {
            canvas.drawText(
                dayArray[i - 1],
                startX.toFloat(),
                (startY + i * splitHeight).toFloat(),
                paint
            )
        }

        paint.style = Paint.Style.FILL_AND_STROKE;
        paint.color = resources.getColor(R.color.schedule_bar_background)
        // Each background bar fills the lower half of its row, running six columns from the "0"
        // boundary to the "24" boundary.
        for (i in 1 until 8) {
            val left = (startX + splitWidth).toFloat()
            val top = (startY + i * splitHeight - splitHeight / 2).toFloat()
            val right = left + splitWidth * 6
            val bottom = top + splitHeight / 2
            canvas.drawRect(left, top, right, bottom, paint)
        }

        paint.color = resources.getColor(R.color.schedule_awake_period)
        var lastSlotRight = 0f
        for (i in 0 until 7) {
            // Reset for each row, so the one-pixel overlap only joins slots that belong to the
            // same day.
            lastSlotRight = 0f
            val slots = mScheduleMap[i] ?: continue
            if (slots.isEmpty()) continue
            slots.sortWith(TimeComparator())
            for (slot in slots) {
                // Example: splitWidth 120 gives minWidth 0.5, so a slot from 08:30 to 10:00 starts
                // 255 px after the "0" boundary and is 45 px wide.
                var left = startX + splitWidth + minWidth * timeToMinutes(slot.beginTime);
                val top = (startY + (i + 1) * splitHeight - splitHeight / 2).toFloat()
                val right = left + minWidth * ((timeToMinutes(slot.endTime) - timeToMinutes(slot.beginTime)))
                val bottom = top + splitHeight / 2
                // let a slot that starts where the previous one ended overlap it by one pixel
                if (abs(lastSlotRight - left) < 0.0001) {
                    left -= 1;
                }
                canvas.drawRect(left, top, right, bottom, paint)
                lastSlotRight = right;
            }
        }
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Integer division maps each splitHeight band to a day. Band k contains the bar
                // drawn for key k, because that bar lies in the lower half of row k + 1.
                lastDownWeekIndex = (event.y.toInt() - startY) / splitHeight
            }
            MotionEvent.ACTION_UP -> {
                if (lastDownWeekIndex in 0..6) {
                    weekClickedListener?.invoke(lastDownWeekIndex)
                }
            }
        }
        return weekClickedListener != null
    }

    private fun timeToMinutes(beginTime: String): Int {
        // Expects "HH:mm" and turns "08:30" into 510; text without a colon, or with non-digits,
        // throws.
        val split = beginTime.split(":");
        return split[0].toInt() * 60 + split[1].toInt();
    }

    fun setScheduleData(scheduleData: HashMap<Int, MutableList<WakeTimeSlot>>) {
        // Stores the caller's map itself, so later edits to it appear on the next redraw.
        // postInvalidate allows this call from a non-UI thread.
        mScheduleMap = scheduleData
        postInvalidate();
    }

    private class TimeComparator : Comparator<WakeTimeSlot> {
        override fun compare(first: WakeTimeSlot, second: WakeTimeSlot): Int {
            // Orders slots by begin time only; slots with equal begin times keep their list order
            // because sortWith is stable.
            return compareValues(
                TimeUtils.getStampTime(first.beginTime, "HH:mm"),
                TimeUtils.getStampTime(second.beginTime, "HH:mm")
            );
        }
    }
}
