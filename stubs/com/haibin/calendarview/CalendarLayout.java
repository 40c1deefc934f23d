/*
 * Stand-in for the CalendarView library's calendar layout (com.haibin.calendarview), which no
 * registry serves: holds a CalendarView and switches it between month and week display.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setModeOnlyWeekView() {
        setWeekMode(true);
    }

    /** Shows the selected day's week alone. */
    public void shrinkToWeek() {
        setWeekMode(true);
    }

    public void setModeOnlyMonthView() {
        setWeekMode(false);
    }

    private void setWeekMode(boolean weekMode) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                ((CalendarView) child).setWeekMode(weekMode);
            }
        }
    }
}
