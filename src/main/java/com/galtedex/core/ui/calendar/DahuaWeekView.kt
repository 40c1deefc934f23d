/*
 * Draws each day cell of a week row for the calendar library's WeekView by overriding its drawing
 * hooks. A day with a scheme gets a small dot near the bottom of the cell, a selected day gets a
 * rounded rectangle behind it, and the day number is centred on the text baseline. The dot radius,
 * mPointRadius, is set in onPrepare and stays 0 until that hook has run.
 */
package com.galtedex.core.ui.calendar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build

import androidx.annotation.RequiresApi

import com.haibin.calendarview.BaseView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView

class DahuaWeekView protected constructor() : WeekView(null) {
    private var dotPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    var mPointRadius: Int = 0

    override fun onPrepare() {
        super.onPrepare()
        mPointRadius = BaseView.dipToPx(this.context, 2F)
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar, x: Int) {
        val cx = x + itemWidth / 2
        // The dot is centred horizontally in the cell, with its centre 6 dp above the cell's
        // bottom edge.
        val cy = y + itemHeight - BaseView.dipToPx(context, 6F)
        val isSelected = isCalendarSelected(calendar)
        // The dot is white on a selected day so it stands out on the filled selection background,
        // and a fixed colour on other days.
        dotPaint.color = if (isSelected) {
            Color.WHITE
        } else {
            Color.parseColor("#eb4d44")
        }
        canvas?.drawCircle(cx.toFloat(), cy.toFloat(), mPointRadius.toFloat(), dotPaint)
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, hasScheme: Boolean): Boolean {
        // The rectangle spans the cell width and the full view height, has 8 dp corner radii, and
        // is filled with the library's selectedPaint.
        canvas?.drawRoundRect(
            x.toFloat(),
            y.toFloat(),
            (x + itemWidth).toFloat(),
            (y + height).toFloat(),
            BaseView.dipToPx(context, 8F).toFloat(),
            BaseView.dipToPx(context, 8F).toFloat(),
            selectedPaint
        )
        // Reports to the base WeekView that the selection background was drawn.
        return true
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cx = x + itemWidth / 2
        val top = y
        val baseLine = top + textBaseLine
        if (isSelected) {
            // Draws an empty string when the calendar or its day is null. Selected and other days
            // use different paints.
            canvas?.drawText(calendar?.day?.toString() ?: "", cx.toFloat(), baseLine, selectedTextPaint)
        } else {
            canvas?.drawText(calendar?.day?.toString() ?: "", cx.toFloat(), baseLine, normalTextPaint)
        }
    }

}
