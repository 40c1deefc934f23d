/*
 * Draws month cells for the calendar: a rounded highlight behind the selected day, a day number
 * lifted 10dp above the library's baseline, and a small dot near the bottom of days that carry a
 * scheme. The dot radius is computed at each preparation, so it follows the screen density.
 */
package com.galtedex.core.ui.calendar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.haibin.calendarview.BaseView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

class DahuaMonthView protected constructor() : MonthView(null) {

    var mPointRadius = 0
    private var pointPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onPrepareMonthView() {
        super.onPrepareMonthView()
        // A radius of 3dp converted to pixels, e.g. 9px at a density of 3.
        mPointRadius = BaseView.dipToPx(context, 3f)
    }

    /**
     * 绘制标记圆点，选中时为白色
     */
    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
        val isSelected = isCalendarSelected(calendar)
        // Selected days draw the dot in white; all other days use a fixed red.
        pointPaint.color =
            if (isSelected) {
                Color.WHITE
            } else {
                Color.parseColor("#eb4d44")
            }
        // Centered horizontally and 18dp above the bottom of the cell.
        canvas?.drawCircle(
            (x + itemWidth / 2).toFloat(),
            (y + itemHeight - BaseView.dipToPx(context, 18f)).toFloat(),
            mPointRadius.toFloat(),
            pointPaint
        )
    }

    /**
     * 绘制选中的日子
     * @param canvas canvas
     * @param calendar 日历日历calendar
     * @param x 日历Card x起点坐标
     * @param y 日历Card y起点坐标
     * @return 始终返回true
     */
    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        // Fills the whole cell with 8dp-radius corners, using the library's selectedPaint.
        canvas?.drawRoundRect(
            x.toFloat(),
            y.toFloat(),
            (x + itemWidth).toFloat(),
            (y + itemHeight).toFloat(),
            BaseView.dipToPx(context, 8f).toFloat(),
            BaseView.dipToPx(context, 8f).toFloat(),
            selectedPaint
        )
        return true
    }

    /**
     * 绘制日历文本
     * @param canvas canvas
     * @param calendar 日历calendar
     * @param x 日历Card x起点坐标
     * @param y 日历Card y起点坐标
     * @param hasScheme 是否是标记的日历
     * @param isSelected 是否选中
     */
    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val baselineY = textBaseLine + y - BaseView.dipToPx(context, 10f).toFloat()
        val cx = (x + itemWidth / 2).toFloat()

        // Paint priority: selected first, then days outside the range set by the dialog, then
        // normal; a null calendar draws an empty string.
        if (isSelected) {
            canvas?.drawText(calendar?.day?.toString() ?: "", cx, baselineY, selectedTextPaint)
        } else if (calendar != null && !isInRange(calendar)) {
            canvas?.drawText(calendar.day.toString(), cx, baselineY, outOfRangeTextPaint)
        } else {
            canvas?.drawText(calendar?.day?.toString() ?: "", cx, baselineY, dayTextPaint)
        }
    }
}
