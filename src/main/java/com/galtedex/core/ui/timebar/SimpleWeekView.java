/*
 * Custom week row for the CalendarView library's WeekView. It draws a circle for a day that has a
 * scheme, a circle in the selected paint for the selected day, and the day number centered on the
 * shared text baseline. onPreviewHook works out the circle radius from the cell size and switches
 * the scheme paint to an outline.
 */
package com.galtedex.core.ui.timebar;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {
    private int radius;

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSchemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSelectedPaint);
        // Returning false tells the library not to draw the scheme circle over a selected day as
        // well.
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final float baselineY = mTextBaseLine;
        final int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            mCurMonthTextPaint);
        }
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first: a 100x80 cell gives 80/5*2 = 32, so the circle spans 64 of
        // 80 px. Cells smaller than 5 px give radius 0.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    protected SimpleWeekView() {
        super(null);
    }
}
